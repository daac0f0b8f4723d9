/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.line;

public interface LineRepository {
}

/*
 * Empty interface in this package that declares no members at all.
 */
package app.messenger;

public interface MessengerDataSource {
}

/*
 * An empty interface that declares no methods, so implementing it requires nothing.
 */
package app.domain.datasource.auth;

public abstract interface ReservedAuthDataSource {
}

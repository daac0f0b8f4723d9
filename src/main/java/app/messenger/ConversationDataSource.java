/*
 * Empty interface that declares no methods.
 */
package app.messenger;

public interface ConversationDataSource {
}

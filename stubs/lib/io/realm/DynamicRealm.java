/* Stand-in for Realm Java's DynamicRealm (see Realm.java): the type a migration is handed. */
package io.realm;

/**
 * This has none of the library's methods, such as getSchema().
 */
public final class DynamicRealm {
}

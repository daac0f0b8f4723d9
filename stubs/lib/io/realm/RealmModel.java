/* Stand-in for Realm Java's RealmModel (see Realm.java): the marker interface of stored entities. */
package io.realm;

public interface RealmModel {
}

/*
 * Migration hook that RealmDataSourceManagement attaches to its schema-version-1 configuration,
 * passing itself in; migrate leaves the DynamicRealm unchanged for every version pair.
 */
package jp.co.mimevel.sliapp.android.framework.local.common;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

final class AppRealmMigration implements RealmMigration {
    final RealmDataSourceManagement management;

    AppRealmMigration(RealmDataSourceManagement management) {
        this.management = management;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}

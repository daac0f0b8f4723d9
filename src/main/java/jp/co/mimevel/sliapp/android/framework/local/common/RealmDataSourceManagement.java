package jp.co.mimevel.sliapp.android.framework.local.common;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import jp.co.mimevel.sliapp.android.presentation.base.BaseApplication;

@Metadata(bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \f2\u00020\u0001:\u0001\fB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0006H\u0002J\b\u0010\n\u001a\u00020\u000bH\u0016\u00a8\u0006\r", d2 = {"Ljp/co/mimevel/sliapp/android/framework/local/common/RealmDataSourceManagement;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseApplication;", "()V", "buildRealmConfiguration", "Lio/realm/RealmConfiguration;", "migrate", "", "realm", "Lio/realm/DynamicRealm;", "nowVersion", "onCreate", "", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class RealmDataSourceManagement extends BaseApplication {
    private static RealmDataSourceManagement instance;
    public static final ApplicationContextProvider companion = new ApplicationContextProvider(null);

    public RealmDataSourceManagement() {
        instance = this;
    }

    public static final RealmDataSourceManagement finishAllActivities() {
        return instance;
    }

    private final RealmConfiguration buildRealmConfiguration() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(1L);
        builder.migration(new AppRealmMigration(this));
        RealmConfiguration configuration = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(configuration, "RealmConfiguration.Build…   }\n            .build()");
        return configuration;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        RealmConfiguration configuration = this.buildRealmConfiguration();
        Realm.setDefaultConfiguration(configuration);
    }

    public static final class ApplicationContextProvider {
        private ApplicationContextProvider() {
        }

        public final Context getApplicationContext() {
            RealmDataSourceManagement application = RealmDataSourceManagement.finishAllActivities();
            if (application == null) {
                Intrinsics.throwNpe();
            }

            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "instance!!.applicationContext");
            return applicationContext;
        }

        public ApplicationContextProvider(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

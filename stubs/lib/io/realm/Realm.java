/*
 * Stand-in for Realm Java (io.realm), whose native library does not load on this JVM. The app only
 * initialises Realm and sets its default configuration; this keeps that configuration.
 */
package io.realm;

import android.content.Context;

public final class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before setting the default configuration.");
        }
        // Null is kept here; Realm throws IllegalArgumentException for it.
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }
}

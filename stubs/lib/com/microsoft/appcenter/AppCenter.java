/*
 * Stand-in for Visual Studio App Center's SDK (com.microsoft.appcenter), whose AARs the registry does
 * not serve. Analytics and crash reporting are outside services: starting them here sends nothing.
 */
package com.microsoft.appcenter;

import android.app.Application;

public final class AppCenter {
    private AppCenter() {
    }

    @SafeVarargs
    public static void start(Application application, String appSecret, Class<?>... services) {
    }
}

/*
 * Reports two conditions from a Context: whether USB debugging is switched on in the secure system
 * settings, and whether the running app carries the debuggable flag. Each method reads system
 * state again on every call, and the class holds no fields.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSecurityChecker {
    public final boolean isAdbEnabled(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        boolean enabled;
        // A missing setting reads as 0, so the result is true only when the setting exists and is
        // non-zero.
        if (Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    public final boolean isDebuggable(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        PackageManager pm = ctx.getPackageManager();
        boolean debuggable = false;

        ApplicationInfo appinfo;
        try {
            String packageName = ctx.getPackageName();
            int flags = 0;
            appinfo = pm.getApplicationInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException exception) {
            // If the package manager cannot find this app's own package, the app is reported as
            // not debuggable instead of the exception propagating.
            return false;
        }

        if (appinfo == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            int appFlags = appinfo.flags;
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            if ((appFlags & 2) == 2) {
                debuggable = true;
            }

            return debuggable;
        }
    }
}

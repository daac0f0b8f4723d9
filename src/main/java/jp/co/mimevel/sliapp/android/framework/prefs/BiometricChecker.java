/*
 * Reports whether the device can offer biometric sign-in by combining the AndroidX
 * BiometricManager status with the fingerprint system feature; on Android 6.0 and above either
 * source is enough.
 */
package jp.co.mimevel.sliapp.android.framework.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.biometric.BiometricManager;

import app.biometric.BiometricAvailabilityDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricChecker implements BiometricAvailabilityDataSource {
    private final Context context;

    public BiometricChecker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Android 6.0以上のときのみ有効
     * 生体認証の状態が成功・ハードウェア利用不可・未登録のいずれか、または指紋センサーがあればtrue
     */
    @Override
    public boolean isAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int status = BiometricManager.from(context).canAuthenticate();
            // Hardware that is temporarily unavailable or has nothing enrolled still counts, so
            // only other statuses, such as no hardware, depend on the feature check.
            boolean checker = status == BiometricManager.BIOMETRIC_SUCCESS
                    || status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                    || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
            boolean feature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
            return checker || feature;
        }
        return false;
    }
}

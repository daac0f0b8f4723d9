/*
 * Checks a password change for nulls and hands it to a PasswordUpdateRepository given at
 * construction, returning its ResponseServerEntity as is. The values pass through unchanged and
 * keep their order.
 */
package app.data.setting;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.data.password.PasswordUpdateRepository;

public final class SettingPasswordRepository {
    /**
     * Assigned once in the constructor and used for every changePassword call.
     */
    private final PasswordUpdateRepository settingPasswordDataSource;

    public SettingPasswordRepository(PasswordUpdateRepository settingPasswordDataSource) {
        Intrinsics.checkParameterIsNotNull(settingPasswordDataSource, "settingPasswordDataSource");
        this.settingPasswordDataSource = settingPasswordDataSource;
    }

    /**
     * All five strings go through Intrinsics.checkParameterIsNotNull first, and appmilAd stays last to match updatePassword's
     * order.
     */
    public final ResponseServerEntity<Object> changePassword(String appClientId, String customerId, String currentPassword, String newPassword, String appmilAd) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(currentPassword, "currentPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        Intrinsics.checkParameterIsNotNull(appmilAd, "appmilAd");
        // The current password goes before the new one; both are Strings, so a swap would compile
        // and send the wrong values.
        return this.settingPasswordDataSource.updatePassword(appClientId, customerId, currentPassword, newPassword, appmilAd);
    }
}

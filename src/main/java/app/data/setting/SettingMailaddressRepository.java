/*
 * Checks a mail address change for nulls and forwards it to a MailaddressUpdateClient supplied at
 * construction. The client's ResponseServerEntity comes back untouched, and the repository adds no
 * logic beyond the null checks.
 */
package app.data.setting;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.data.password.MailaddressUpdateClient;

public final class SettingMailaddressRepository {
    /**
     * Typed as the framework's MailaddressUpdateClient; its updateMailaddress is called with the
     * same three Strings in the same order.
     */
    private final MailaddressUpdateClient settingMailaddressDataSource;

    public SettingMailaddressRepository(MailaddressUpdateClient settingMailaddressDataSource) {
        Intrinsics.checkParameterIsNotNull(settingMailaddressDataSource, "settingMailaddressDataSource");
        this.settingMailaddressDataSource = settingMailaddressDataSource;
    }

    /**
     * newMailaddres keeps that spelling in its Intrinsics.checkParameterIsNotNull label too; the new address is passed before the
     * current one.
     */
    public final ResponseServerEntity<Object> changeMailaddress(String appClientId,
                                                                String newMailaddres,
                                                                String currentMailaddress) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(newMailaddres, "newMailaddres");
        Intrinsics.checkParameterIsNotNull(currentMailaddress, "currentMailaddress");
        // Both addresses are plain Strings, so swapping them would not be caught; the new address
        // must come second and the current one third.
        return settingMailaddressDataSource.updateMailaddress(appClientId, newMailaddres, currentMailaddress);
    }
}

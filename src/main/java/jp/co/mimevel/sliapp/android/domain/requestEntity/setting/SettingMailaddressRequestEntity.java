/*
 * Immutable request for changing a mail address, holding the client ID plus the new and the
 * current address as given to the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.setting;


/**
 * メールアドレス変更のリクエスト
 */
public final class SettingMailaddressRequestEntity {

    private final String appClientId;

    private final String newMailaddress;

    private final String currentMailaddress;

    /**
     * The parameter order is client ID, new address, current address. Both addresses are Strings,
     * so swapping them compiles without error and has to be guarded against at call sites.
     */
    public SettingMailaddressRequestEntity(final String appClientId,
                                           final String newMailaddress,
                                           final String currentMailaddress) {
        this.appClientId = appClientId;
        this.newMailaddress = newMailaddress;
        this.currentMailaddress = currentMailaddress;
    }

    public final String getAppClientId() {
        return this.appClientId;
    }

    public final String getNewMailaddress() {
        return this.newMailaddress;
    }

    public final String getCurrentMailaddress() {
        return this.currentMailaddress;
    }

    @Override
    public String toString() {
        return "SettingMailaddressRequestEntity(appClientId=" + this.appClientId + ", newMailaddress=" + this.newMailaddress + ", currentMailaddress=" + this.currentMailaddress + ")";
    }
}

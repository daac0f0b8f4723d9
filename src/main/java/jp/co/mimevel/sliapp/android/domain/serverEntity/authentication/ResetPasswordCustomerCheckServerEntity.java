/*
 * Immutable outcome of the customer check during password reset, holding a login ID, a client ID,
 * an appmilAd value and a model-change flag, all set by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.authentication;


/**
 * パスワード再設定の顧客確認の結果
 */
public final class ResetPasswordCustomerCheckServerEntity {

    private final String linId;

    private final String appclnId;

    private final String appmilAd;

    /**
     * The flag is a primitive boolean and is never null, unlike LoginServerEntity's Boolean
     * modelChangeFg. A caller copying a value between the two must handle null on the login side.
     */
    private final boolean modelChangeFg;

    public ResetPasswordCustomerCheckServerEntity(final String linId,
                                                  final String appclnId,
                                                  final String appmilAd,
                                                  final boolean modelChangeFg) {
        this.linId = linId;
        this.appclnId = appclnId;
        this.appmilAd = appmilAd;
        this.modelChangeFg = modelChangeFg;
    }

    public final String getLinId() {
        return this.linId;
    }

    public final String getAppclnId() {
        return this.appclnId;
    }

    public final String getAppmilAd() {
        return this.appmilAd;
    }

    public final boolean getModelChangeFg() {
        return this.modelChangeFg;
    }

    @Override
    public String toString() {
        return "ResetPasswordCustomerCheckServerEntity(linId=" + this.linId + ", appclnId=" + this.appclnId + ", appmilAd=" + this.appmilAd + ", modelChangeFg=" + this.modelChangeFg + ")";
    }
}

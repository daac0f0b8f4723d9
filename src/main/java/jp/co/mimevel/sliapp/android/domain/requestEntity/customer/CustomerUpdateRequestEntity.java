/*
 * Carries the appclnId of one customer and the new value of the sensudFg flag. The flag is a
 * String rather than a boolean, so its exact text form is up to the caller.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.customer;


/**
 * 顧客情報 (通知の一括受信フラグ) 更新のリクエスト
 */
public final class CustomerUpdateRequestEntity {

    private final String appclnId;

    private final String sensudFg;

    public CustomerUpdateRequestEntity(final String appclnId,
                                       final String sensudFg) {
        this.appclnId = appclnId;
        this.sensudFg = sensudFg;
    }

    public final String getAppclnId() {
        return this.appclnId;
    }

    public final String getSensudFg() {
        return this.sensudFg;
    }

    @Override
    public String toString() {
        return "CustomerUpdateRequestEntity(appclnId=" + this.appclnId + ", sensudFg=" + this.sensudFg + ")";
    }
}

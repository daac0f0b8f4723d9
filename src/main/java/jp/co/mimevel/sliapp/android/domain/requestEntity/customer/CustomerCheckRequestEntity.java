/*
 * Wraps the single login ID whose availability is being checked. The value is fixed at
 * construction and read back as given.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.customer;


/**
 * ログインIDの使用確認のリクエスト
 */
public final class CustomerCheckRequestEntity {

    private final String loginId;

    public CustomerCheckRequestEntity(final String loginId) {
        this.loginId = loginId;
    }

    public final String getLoginId() {
        return this.loginId;
    }

    @Override
    public String toString() {
        return "CustomerCheckRequestEntity(loginId=" + this.loginId + ")";
    }
}

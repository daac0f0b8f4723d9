/*
 * Gathers the inputs for registering a customer: kana names, a one-time password, login
 * credentials, a device identifier, a userId and an invitation code. Fields are assigned once and
 * exposed through getters named after the fields, so the short names such as linId and tmlId are
 * also what the getters expose.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.customer;


/**
 * 顧客登録のリクエスト
 */
public final class CustomerRegisterRequestEntity {

    private final String lastNameKana;

    private final String firstNameKana;

    /**
     * Stored as an int rather than a String, so leading zeros cannot be kept. A code typed as
     * 012345 is held and printed as 12345.
     */
    private final int oneTimePassword;

    /** ログインID */
    private final String linId;

    /** 端末の識別子 (末尾に@) */
    private final String tmlId;

    /** パスワード */
    private final String pwdCd;

    private final String userId;

    /** 招待コード */
    private final String rvlpIvtCd;

    /**
     * Takes eight parameters, seven of them strings. Only the third, the int oneTimePassword, has
     * a type the compiler can check, so the order of the rest must be followed by hand.
     */
    public CustomerRegisterRequestEntity(final String lastNameKana,
                                         final String firstNameKana,
                                         final int oneTimePassword,
                                         final String linId,
                                         final String tmlId,
                                         final String pwdCd,
                                         final String userId,
                                         final String rvlpIvtCd) {
        this.lastNameKana = lastNameKana;
        this.firstNameKana = firstNameKana;
        this.oneTimePassword = oneTimePassword;
        this.linId = linId;
        this.tmlId = tmlId;
        this.pwdCd = pwdCd;
        this.userId = userId;
        this.rvlpIvtCd = rvlpIvtCd;
    }

    public final String getLastNameKana() {
        return this.lastNameKana;
    }

    public final String getFirstNameKana() {
        return this.firstNameKana;
    }

    public final int getOneTimePassword() {
        return this.oneTimePassword;
    }

    public final String getLinId() {
        return this.linId;
    }

    public final String getTmlId() {
        return this.tmlId;
    }

    public final String getPwdCd() {
        return this.pwdCd;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getRvlpIvtCd() {
        return this.rvlpIvtCd;
    }

    @Override
    public String toString() {
        return "CustomerRegisterRequestEntity(lastNameKana=" + this.lastNameKana + ", firstNameKana=" + this.firstNameKana + ", oneTimePassword=" + this.oneTimePassword + ", linId=" + this.linId + ", tmlId=" + this.tmlId + ", pwdCd=" + this.pwdCd + ", userId=" + this.userId + ", rvlpIvtCd=" + this.rvlpIvtCd + ")";
    }
}

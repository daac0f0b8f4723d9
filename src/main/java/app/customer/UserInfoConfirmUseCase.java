package app.customer;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards user detail confirmation to its data source.
 */
public final class UserInfoConfirmUseCase {

    private final UserInfoConfirmDataSource dataSource;

    public UserInfoConfirmUseCase(UserInfoConfirmDataSource userInfoConfirmDataSource) {
        k.b(userInfoConfirmDataSource, "userInfoConfirmDataSource");
        this.dataSource = userInfoConfirmDataSource;
    }

    /**
     * Seven of the eight strings go to k.b; confirmation is the only one skipped, so it reaches
     * the data source without that step.
     */
    public final ResponseServerEntity<Object> confirmUserInfo(String lastNameKana, String firstNameKana, String oneTimePassword, String customerId, String tmlId, String password, String confirmation, String invitationCode) {
        k.b(lastNameKana, "lastNameKana");
        k.b(firstNameKana, "firstNameKana");
        k.b(oneTimePassword, "oneTimePassword");
        k.b(customerId, "customerId");
        k.b(tmlId, "tmlId");
        k.b(password, "password");
        k.b(invitationCode, "invitationCode");
        return dataSource.confirmUserInfo(lastNameKana, firstNameKana, oneTimePassword, customerId, tmlId, password, confirmation, invitationCode);
    }
}

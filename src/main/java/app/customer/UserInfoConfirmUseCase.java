/*
 * Confirms user information by forwarding eight strings to a data source fixed at construction.
 * The checks run in parameter order, so if lastNameKana and tmlId are both null, the exception
 * names lastNameKana. The data source's response is returned untouched.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class UserInfoConfirmUseCase {

    private final UserInfoConfirmDataSource dataSource;

    public UserInfoConfirmUseCase(UserInfoConfirmDataSource userInfoConfirmDataSource) {
        Intrinsics.checkParameterIsNotNull(userInfoConfirmDataSource, "userInfoConfirmDataSource");
        this.dataSource = userInfoConfirmDataSource;
    }

    /**
     * Seven of the eight strings go to Intrinsics.checkParameterIsNotNull; confirmation is the only one skipped, so it reaches
     * the data source without that step.
     */
    public final ResponseServerEntity<Object> confirmUserInfo(String lastNameKana, String firstNameKana, String oneTimePassword, String customerId, String tmlId, String password, String confirmation, String invitationCode) {
        Intrinsics.checkParameterIsNotNull(lastNameKana, "lastNameKana");
        Intrinsics.checkParameterIsNotNull(firstNameKana, "firstNameKana");
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(tmlId, "tmlId");
        Intrinsics.checkParameterIsNotNull(password, "password");
        // invitationCode is checked right after password, even though confirmation sits between
        // them in the parameter list. If confirmation and invitationCode are both null, the call
        // still throws, and the exception names invitationCode.
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        return dataSource.confirmUserInfo(lastNameKana, firstNameKana, oneTimePassword, customerId, tmlId, password, confirmation, invitationCode);
    }
}

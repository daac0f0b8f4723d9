/*
 * Asks the data source given at construction to send a message. The recipient is identified either
 * by invitation code or by login ID, and the data source's string response entity is returned
 * unchanged.
 */
package app.domain.datasource.auth;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.login.SendMessageDataSource;

public final class SendMessageUseCase {
    private SendMessageDataSource sendMessageDataSource;

    public SendMessageUseCase(SendMessageDataSource sendMessageDataSource) {
        Intrinsics.checkParameterIsNotNull(sendMessageDataSource, "sendMessageDataSource");
        this.sendMessageDataSource = sendMessageDataSource;
    }

    /**
     * A null invitation code throws before the data source is called. An empty code passes
     * through.
     */
    public final ResponseServerEntity<String> sendMessageByInvitationCode(String invitationCode) {
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        return sendMessageDataSource.sendMessageByInvitationCode(invitationCode);
    }

    /**
     * The login ID follows the same rule and is forwarded unchanged.
     */
    public final ResponseServerEntity<String> sendMessageByLoginId(String loginId) {
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        return sendMessageDataSource.sendMessageByLoginId(loginId);
    }
}

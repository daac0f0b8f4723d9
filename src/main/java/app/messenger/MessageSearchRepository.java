/*
 * Checks that all six search arguments are non-null, then hands them in the same order to the
 * injected search data source and returns its response unchanged. A null argument throws before
 * any search call is made, and the exception names that argument.
 */
package app.messenger;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.MessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class MessageSearchRepository {

    private final MessageSearchDataSource dataSource;

    public MessageSearchRepository(MessageSearchDataSource messageSearchDataSourceInterface) {
        Intrinsics.checkParameterIsNotNull(messageSearchDataSourceInterface, "messageSearchDataSourceInterface");
        dataSource = messageSearchDataSourceInterface;
    }

    /**
     * The checks run in parameter order, so when several arguments are null the exception names
     * the first one, chatRoomId before documentIds and so on.
     */
    public final ResponseServerEntity<MessageServerEntity> searchMessages(String chatRoomId, String documentIds,
                                                                          String loginKbn, String loginId,
                                                                          String appclnId, String hdliclId) {
        Intrinsics.checkParameterIsNotNull(chatRoomId, "chatRoomId");
        Intrinsics.checkParameterIsNotNull(documentIds, "documentIds");
        Intrinsics.checkParameterIsNotNull(loginKbn, "loginKbn");
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        Intrinsics.checkParameterIsNotNull(appclnId, "appclnId");
        Intrinsics.checkParameterIsNotNull(hdliclId, "hdliclId");
        return dataSource.searchMessages(chatRoomId, documentIds, loginKbn, loginId, appclnId, hdliclId);
    }
}

/*
 * Declares a message search within one chat room that takes six string keys and returns a server
 * response wrapping messages.
 */
package app.messenger;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.MessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface MessageSearchDataSource {
    ResponseServerEntity<MessageServerEntity> searchMessages(String chatRoomId, String documentIds, String loginKbn,
                                                             String loginId, String appclnId, String hdliclId);
}

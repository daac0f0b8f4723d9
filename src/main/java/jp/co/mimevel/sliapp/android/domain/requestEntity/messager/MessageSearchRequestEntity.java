/*
 * Immutable set of search parameters for chat messages. It holds one chat room ID, a list of
 * document IDs and four login or client identifiers, all fixed at construction and read back
 * through getters. Nothing is validated, so null or empty values pass through unchanged.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


import java.util.List;

/**
 * チャットメッセージ検索のリクエスト
 */
public final class MessageSearchRequestEntity {

    private final String chatRoomId;

    private final List<String> documentIds;

    private final String loginKbn;

    private final String loginId;

    private final String appclnId;

    private final String hdliclId;

    public MessageSearchRequestEntity(final String chatRoomId,
                                      final List<String> documentIds,
                                      final String loginKbn,
                                      final String loginId,
                                      final String appclnId,
                                      final String hdliclId) {
        this.chatRoomId = chatRoomId;
        // The caller's list is stored as the same reference, not copied, so later changes the
        // caller makes to it show through getDocumentIds and toString.
        this.documentIds = documentIds;
        this.loginKbn = loginKbn;
        this.loginId = loginId;
        this.appclnId = appclnId;
        this.hdliclId = hdliclId;
    }

    public final String getChatRoomId() {
        return this.chatRoomId;
    }

    public final List<String> getDocumentIds() {
        return this.documentIds;
    }

    public final String getLoginKbn() {
        return this.loginKbn;
    }

    public final String getLoginId() {
        return this.loginId;
    }

    public final String getAppclnId() {
        return this.appclnId;
    }

    public final String getHdliclId() {
        return this.hdliclId;
    }

    @Override
    public String toString() {
        // The list is rendered by its own toString; for a java.util.ArrayList holding a and b this
        // part reads documentIds=[a, b].
        return "MessageSearchRequestEntity(chatRoomId=" + this.chatRoomId + ", documentIds=" + this.documentIds + ", loginKbn=" + this.loginKbn + ", loginId=" + this.loginId + ", appclnId=" + this.appclnId + ", hdliclId=" + this.hdliclId + ")";
    }
}

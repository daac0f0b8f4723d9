/*
 * Describes one event in a chat room that can both mark messages as read and delete messages. It
 * also carries request, channel, room, user, conversation and token values. Both message lists
 * travel in the same object, so one request can carry either kind of change or both. Every field
 * is final and set once by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


import java.util.List;

/**
 * 既読・削除イベントのチャネルデータ
 */
public final class ChannelDataMessageSendReadRequestEntity {

    private final String requestId;

    private final String channelId;

    private final String chatRoomId;

    /** 既読にするメッセージ */
    private final List<String> documentIds;

    /** 削除するメッセージ */
    private final List<String> updateDocumentIds;

    private final String userId;

    private final String conversationId;

    private final String aplToken;

    /**
     * documentIds comes before updateDocumentIds. Both are List<String>, so swapping them compiles
     * and would reverse which messages are read and which are deleted.
     */
    public ChannelDataMessageSendReadRequestEntity(final String requestId,
                                                   final String channelId,
                                                   final String chatRoomId,
                                                   final List<String> documentIds,
                                                   final List<String> updateDocumentIds,
                                                   final String userId,
                                                   final String conversationId,
                                                   final String aplToken) {
        this.requestId = requestId;
        this.channelId = channelId;
        this.chatRoomId = chatRoomId;
        // Both lists are kept by reference rather than copied, so later changes to the caller's
        // lists show up in the getters and in toString.
        this.documentIds = documentIds;
        this.updateDocumentIds = updateDocumentIds;
        this.userId = userId;
        this.conversationId = conversationId;
        this.aplToken = aplToken;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChatRoomId() {
        return this.chatRoomId;
    }

    public final List<String> getDocumentIds() {
        return this.documentIds;
    }

    public final List<String> getUpdateDocumentIds() {
        return this.updateDocumentIds;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getAplToken() {
        return this.aplToken;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, for example [m1, m2].
        return "ChannelDataMessageSendReadRequestEntity(requestId=" + this.requestId + ", channelId=" + this.channelId + ", chatRoomId=" + this.chatRoomId + ", documentIds=" + this.documentIds + ", updateDocumentIds=" + this.updateDocumentIds + ", userId=" + this.userId + ", conversationId=" + this.conversationId + ", aplToken=" + this.aplToken + ")";
    }
}

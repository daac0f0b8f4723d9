/*
 * Immutable result of creating a chat conversation, holding the conversation ID, a token and a
 * stream URL, all set by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity;


/**
 * 作成した会話 (チャットサービス)
 */
public final class CreatedConversationServerEntity {

    private final String conversationId;

    private final String token;

    private final String streamUrl;

    /**
     * The three values arrive together and none can be replaced later, so a new conversation needs
     * a new instance.
     */
    public CreatedConversationServerEntity(final String conversationId,
                                           final String token,
                                           final String streamUrl) {
        this.conversationId = conversationId;
        this.token = token;
        this.streamUrl = streamUrl;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    @Override
    public String toString() {
        return "CreatedConversationServerEntity(conversationId=" + this.conversationId + ", token=" + this.token + ", streamUrl=" + this.streamUrl + ")";
    }
}

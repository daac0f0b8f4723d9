/*
 * Carries the channel data for a request that fetches past chat messages. It holds identifiers for
 * the request, customer and rooms, the tokens and server URL used for access, and how many
 * messages to fetch. The sender for the same event is a separate
 * FromMessageFetchHistoryRequestEntity, and this class holds no reference to it. All fields are
 * strings except fetchCount, and each is fixed at construction.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 過去メッセージ取得イベントのチャネルデータ
 */
public final class ChannelDataMessageFetchHistoryRequestEntity {

    private final String requestId;

    private final String customerId;

    private final String accessToken;

    private final String serverUrl;

    private final String aplToken;

    /**
     * chatRoomId and roomId are two separate fields. The class does not derive one from the other,
     * so the caller must set each of them.
     */
    private final String chatRoomId;

    private final String documentId;

    private final String roomId;

    /**
     * A boxed Integer, unlike the primitive ints in other requests. A caller may therefore pass
     * null, and the getter then returns null.
     */
    private final Integer fetchCount;

    /**
     * Takes nine parameters in the order shown. Only fetchCount has a type the compiler can tell
     * apart from the others.
     */
    public ChannelDataMessageFetchHistoryRequestEntity(final String requestId,
                                                       final String customerId,
                                                       final String accessToken,
                                                       final String serverUrl,
                                                       final String aplToken,
                                                       final String chatRoomId,
                                                       final String documentId,
                                                       final String roomId,
                                                       final Integer fetchCount) {
        this.requestId = requestId;
        this.customerId = customerId;
        this.accessToken = accessToken;
        this.serverUrl = serverUrl;
        this.aplToken = aplToken;
        this.chatRoomId = chatRoomId;
        this.documentId = documentId;
        this.roomId = roomId;
        this.fetchCount = fetchCount;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getServerUrl() {
        return this.serverUrl;
    }

    public final String getAplToken() {
        return this.aplToken;
    }

    public final String getChatRoomId() {
        return this.chatRoomId;
    }

    public final String getDocumentId() {
        return this.documentId;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final Integer getFetchCount() {
        return this.fetchCount;
    }

    @Override
    public String toString() {
        return "ChannelDataMessageFetchHistoryRequestEntity(requestId=" + this.requestId + ", customerId=" + this.customerId + ", accessToken=" + this.accessToken + ", serverUrl=" + this.serverUrl + ", aplToken=" + this.aplToken + ", chatRoomId=" + this.chatRoomId + ", documentId=" + this.documentId + ", roomId=" + this.roomId + ", fetchCount=" + this.fetchCount + ")";
    }
}

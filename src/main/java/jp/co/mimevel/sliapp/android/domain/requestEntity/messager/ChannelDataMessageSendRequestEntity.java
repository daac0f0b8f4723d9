/*
 * Wraps an outgoing chat message for a channel. It holds request and token values, the app client,
 * the IDs in hdlIdList, device and channel IDs, and the message payload in appData. This is the
 * outer object of a two-level structure whose inner part is an AppDataMessageSendRequestEntity, so
 * a send builds the payload first and then this wrapper. Fields are final and assigned once.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


import java.util.List;

/**
 * メッセージ送信のチャネルデータ
 */
public final class ChannelDataMessageSendRequestEntity {

    private final String requestId;

    /**
     * token and tokenId are separate strings stored side by side. Nothing here links them or
     * derives one from the other.
     */
    private final String token;

    private final String appClientId;

    private final List<String> hdlIdList;

    private final String deviceId;

    private final String channelId;

    private final String tokenId;

    /**
     * Held by reference. The nested object's fields are also final, but the lists it carries can
     * still change.
     */
    private final AppDataMessageSendRequestEntity appData;

    public ChannelDataMessageSendRequestEntity(final String requestId,
                                               final String token,
                                               final String appClientId,
                                               final List<String> hdlIdList,
                                               final String deviceId,
                                               final String channelId,
                                               final String tokenId,
                                               final AppDataMessageSendRequestEntity appData) {
        this.requestId = requestId;
        this.token = token;
        this.appClientId = appClientId;
        this.hdlIdList = hdlIdList;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.tokenId = tokenId;
        this.appData = appData;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getAppClientId() {
        return this.appClientId;
    }

    public final List<String> getHdlIdList() {
        return this.hdlIdList;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getTokenId() {
        return this.tokenId;
    }

    public final AppDataMessageSendRequestEntity getAppData() {
        return this.appData;
    }

    @Override
    public String toString() {
        // appData is printed through AppDataMessageSendRequestEntity.toString, so the result nests
        // that class's full field listing inside this one.
        return "ChannelDataMessageSendRequestEntity(requestId=" + this.requestId + ", token=" + this.token + ", appClientId=" + this.appClientId + ", hdlIdList=" + this.hdlIdList + ", deviceId=" + this.deviceId + ", channelId=" + this.channelId + ", tokenId=" + this.tokenId + ", appData=" + this.appData + ")";
    }
}

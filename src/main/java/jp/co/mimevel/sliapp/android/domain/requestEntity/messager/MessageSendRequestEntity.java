/*
 * Immutable message-send request holding a type, a sender, channel data and the message text.
 * Unlike the event requests, it has no name field.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * メッセージ送信 (type: message)
 */
public final class MessageSendRequestEntity {

    private final String type;

    private final FromMessageSendRequestEntity from;

    private final ChannelDataMessageSendRequestEntity channelData;

    private final String text;

    /**
     * Parameter names differ from the fields they fill: requestType goes to type, data to
     * channelData and content to text. Keep this mapping in mind when reading call sites by
     * argument name.
     */
    public MessageSendRequestEntity(final String requestType,
                                    final FromMessageSendRequestEntity from,
                                    final ChannelDataMessageSendRequestEntity data,
                                    final String content) {
        this.type = requestType;
        this.from = from;
        this.channelData = data;
        this.text = content;
    }

    public final String getType() {
        return this.type;
    }

    public final FromMessageSendRequestEntity getFrom() {
        return this.from;
    }

    public final ChannelDataMessageSendRequestEntity getChannelData() {
        return this.channelData;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return "MessageSendRequestEntity(type=" + this.type + ", from=" + this.from + ", channelData=" + this.channelData + ", text=" + this.text + ")";
    }
}

/*
 * Immutable request for fetching past messages. One constructor call sets the event type, the
 * event name, a sender and channel data, and getters read them back. No field is checked or
 * defaulted, so whatever the caller passes, null included, is kept unchanged.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 過去メッセージ取得イベント (type: event, name: getMessage)
 */
public final class MessageFetchHistoryRequestEntity {

    private final String type;

    private final String name;

    private final FromMessageFetchHistoryRequestEntity from;

    private final ChannelDataMessageFetchHistoryRequestEntity channelData;

    public MessageFetchHistoryRequestEntity(final String type,
                                            final String name,
                                            final FromMessageFetchHistoryRequestEntity from,
                                            final ChannelDataMessageFetchHistoryRequestEntity channelData) {
        this.type = type;
        this.name = name;
        this.from = from;
        this.channelData = channelData;
    }

    public final String getType() {
        return this.type;
    }

    public final String getName() {
        return this.name;
    }

    public final FromMessageFetchHistoryRequestEntity getFrom() {
        return this.from;
    }

    public final ChannelDataMessageFetchHistoryRequestEntity getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        // The nested from and channelData objects are rendered through their own toString, and any
        // null field prints as the text null.
        return "MessageFetchHistoryRequestEntity(type=" + this.type + ", name=" + this.name + ", from=" + this.from + ", channelData=" + this.channelData + ")";
    }
}

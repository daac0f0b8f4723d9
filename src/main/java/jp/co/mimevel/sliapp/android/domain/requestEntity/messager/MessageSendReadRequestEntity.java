/*
 * Immutable event request whose name value tells which event it is, so one class serves more than
 * one event name. The constructor sets the type, name, sender and channel data, and getters read
 * them back. Nothing checks that name holds a supported value.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 既読・削除イベント (type: event, name: read / delete)
 */
public final class MessageSendReadRequestEntity {

    private final String type;

    private final String name;

    private final FromMessageSendReadRequestEntity from;

    private final ChannelDataMessageSendReadRequestEntity channelData;

    public MessageSendReadRequestEntity(final String type,
                                        final String name,
                                        final FromMessageSendReadRequestEntity from,
                                        final ChannelDataMessageSendReadRequestEntity channelData) {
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

    public final FromMessageSendReadRequestEntity getFrom() {
        return this.from;
    }

    public final ChannelDataMessageSendReadRequestEntity getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        // The nested sender renders through its own toString, so a sender with ID u1 appears as
        // from=FromMessageSendReadRequestEntity(id=u1).
        return "MessageSendReadRequestEntity(type=" + this.type + ", name=" + this.name + ", from=" + this.from + ", channelData=" + this.channelData + ")";
    }
}

/*
 * Immutable leave event carrying a type, a name, a sender and channel data, set once by the
 * constructor and exposed through getters. Its layout matches the fetch-history and read events
 * and differs only in the nested from and channelData types, so each event kind keeps its own
 * class.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 退室イベント (type: event, name: leave)
 */
public final class MessageSendLeaveRequestEntity {

    private final String type;

    private final String name;

    private final FromMessageSendLeaveRequestEntity from;

    private final ChannelDataMessageSendLeaveRequestEntity channelData;

    public MessageSendLeaveRequestEntity(final String type,
                                         final String name,
                                         final FromMessageSendLeaveRequestEntity from,
                                         final ChannelDataMessageSendLeaveRequestEntity channelData) {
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

    public final FromMessageSendLeaveRequestEntity getFrom() {
        return this.from;
    }

    public final ChannelDataMessageSendLeaveRequestEntity getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        // A null field prints as null, so an instance built without a sender shows from=null, and
        // the nested objects render through their own toString.
        return "MessageSendLeaveRequestEntity(type=" + this.type + ", name=" + this.name + ", from=" + this.from + ", channelData=" + this.channelData + ")";
    }
}

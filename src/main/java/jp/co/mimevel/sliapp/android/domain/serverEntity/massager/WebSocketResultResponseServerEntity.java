/*
 * Immutable wrapper for the single id the chat service returns after an activity is posted.
 * MessengerClient parses each successful post response into it.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


/**
 * チャットサービスにアクティビティを送った結果
 */
public final class WebSocketResultResponseServerEntity {

    private final String id;

    public WebSocketResultResponseServerEntity(final String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "WebSocketResultResponseServerEntity(id=" + this.id + ")";
    }
}

/*
 * Immutable request holding an event identifier and a screen name for event tracking; both are
 * stored as given, nulls included, and toString shows both.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity;


/**
 * イベントトラッキングのリクエスト
 */
public final class EventTrackRequestEntity {

    /** URLまたはイベント名 */
    private final String apiNo;

    /** 画面名 */
    private final String view;

    public EventTrackRequestEntity(final String apiNo,
                                   final String view) {
        this.apiNo = apiNo;
        this.view = view;
    }

    public final String getApiNo() {
        return this.apiNo;
    }

    public final String getView() {
        return this.view;
    }

    @Override
    public String toString() {
        return "EventTrackRequestEntity(apiNo=" + this.apiNo + ", view=" + this.view + ")";
    }
}

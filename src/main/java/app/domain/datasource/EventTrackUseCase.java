package app.domain.datasource;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class EventTrackUseCase {

    private final EventTrackDataSource dataSource;

    /**
     * The data source is checked once here, so track never checks it again.
     */
    public EventTrackUseCase(EventTrackDataSource eventTrackDataSourceInterface) {
        k.b(eventTrackDataSourceInterface, "eventTrackDataSourceInterface");
        this.dataSource = eventTrackDataSourceInterface;
    }


    /**
     * Only view is checked; path is passed to the data source unchecked and may be null.
     */
    public final ResponseServerEntity<Object> track(String path, String view) {
        k.b(view, "view");
        return dataSource.track(path, view);
    }
}

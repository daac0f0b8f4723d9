/*
 * Passes tracking events to the data source given at construction and returns its response
 * unchanged.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class EventTrackUseCase {

    private final EventTrackDataSource dataSource;

    public EventTrackUseCase(EventTrackDataSource eventTrackDataSourceInterface) {
        Intrinsics.checkParameterIsNotNull(eventTrackDataSourceInterface, "eventTrackDataSourceInterface");
        this.dataSource = eventTrackDataSourceInterface;
    }


    /**
     * Only view is null-checked. Path is handed on as given, null included.
     */
    public final ResponseServerEntity<Object> track(String path, String view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return dataSource.track(path, view);
    }
}

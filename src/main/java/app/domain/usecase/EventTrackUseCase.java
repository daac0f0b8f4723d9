/*
 * Passes an event name and a view name to the tracking repository and returns its response without
 * checking it.
 */
package app.domain.usecase;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class EventTrackUseCase {
    private final app.domain.datasource.EventTrackUseCase repository;

    public EventTrackUseCase(app.domain.datasource.EventTrackUseCase eventTrackRepository) {
        Intrinsics.checkParameterIsNotNull(eventTrackRepository, "eventTrackRepository");

        this.repository = eventTrackRepository;

    }


    /**
     * Only view is null-checked, so eventName may be null. A failed response is handed back as it
     * is, with no exception.
     */
    public final ResponseServerEntity<Object> trackEvent(String eventName, String view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return repository.track(eventName, view);
    }
}

/*
 * Adapts one event-tracking call to the two-argument coroutine function shape: the presenter,
 * event name and view are captured at construction, and invoke hands them to a fresh
 * EventTrackLambda whose result is returned unchanged.
 */
package jp.co.mimevel.sliapp.android.presentation.top.information_detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by InformationDetailPresenter.doEventTrack: runs EventTrackLambda for one
 * tapped link.
 */
final class DoEventTrackCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final InformationDetailPresenter presenter;
    final String eventName;
    final String view;

    DoEventTrackCoroutine(InformationDetailPresenter presenter, String eventName, String view, Continuation<? super Unit> completion) {
        this.presenter = presenter;
        this.eventName = eventName;
        this.view = view;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope is not used; the event name goes through String.valueOf, so a null name
        // arrives as the text "null".
        return new EventTrackLambda(presenter, String.valueOf(eventName), view).invoke(continuation);
    }
}

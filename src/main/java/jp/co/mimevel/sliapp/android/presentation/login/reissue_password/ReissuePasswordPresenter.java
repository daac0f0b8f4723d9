/*
 * Presenter for the reissue screen: it turns link clicks into calls on the view interface and
 * launches event-tracking coroutines that use the injected use case.
 */
package jp.co.mimevel.sliapp.android.presentation.login.reissue_password;

import app.domain.usecase.EventTrackUseCase;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

public final class ReissuePasswordPresenter {
    private ReissuePasswordView view;
    private final EventTrackUseCase eventTrackUseCase;
    public static final Companion Companion = new Companion();

    /**
     * Starts DoEventTrackCoroutine with this presenter, the event name and the screen name, and
     * returns its Job so a caller may cancel or join it.
     */
    public final Job trackEvent(String eventName, String view) {
        return new DoEventTrackCoroutine(this, eventName, view).launch();
    }

    public final void gotoMimeVelLinkClicked() {
        // Read into a local once so the null check and the call use the same reference; if view is
        // null the click does nothing.
        ReissuePasswordView view = this.view;
        if (view != null) {
            view.gotoMimeVelSite();
        }
    }

    public final void gotoInsuranceWorkLinkClicked() {
        ReissuePasswordView view = this.view;
        if (view != null) {
            view.gotoInsuranceWorkSite();
        }
    }

    public ReissuePasswordPresenter(ReissuePasswordView view, EventTrackUseCase eventTrackUseCase) {
        super();
        this.view = view;
        this.eventTrackUseCase = eventTrackUseCase;
    }

    public static final EventTrackUseCase getEventTrackUseCase(ReissuePasswordPresenter presenter) {
        return presenter.eventTrackUseCase;
    }

    public static final class Companion {

        private Companion() {
            super();
        }
    }

    public interface ReissuePasswordView {

        void gotoMimeVelSite();

        void gotoInsuranceWorkSite();
    }
}

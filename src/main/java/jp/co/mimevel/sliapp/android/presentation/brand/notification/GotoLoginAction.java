/*
 * Zero-argument callback that asks the presenter's view to open the login screen, reaching the
 * presenter through the load coroutine; invoke delegates to notifyGotoLogin and returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GotoLoginAction extends Lambda implements Function0 {
    final LoadNotificationDataCoroutine presenter;

    GotoLoginAction(LoadNotificationDataCoroutine presenter) {
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        notifyGotoLogin();
        return Unit.INSTANCE;
    }

    public final void notifyGotoLogin() {
        NotificationBrandPresenter.View view = NotificationBrandPresenter.getView(presenter.getPresenter());
        // The view is null after the presenter's onDestroy, so the navigation is skipped then.
        if (view != null) {
            view.gotoLogin();
        }
    }
}

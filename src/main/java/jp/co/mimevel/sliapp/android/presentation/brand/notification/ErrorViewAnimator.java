/*
 * Reveals an error view with an alpha animation and passes the error on to a dialog action through
 * an animation listener. invoke unpacks the three untyped callback arguments into showError, which
 * makes the view visible, starts the animation and attaches a listener that carries the activity,
 * this lambda and the error details.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.util.ApiErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorViewAnimator extends Lambda implements Function3 {
    final NotificationBrandActivity activity;
    final View      view;
    final AlphaAnimation    animation;

    ErrorViewAnimator(NotificationBrandActivity activity, View view, AlphaAnimation animation) {
        super(3);
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts throw ClassCastException unless the arguments are an ApiErrorType and two
        // Strings; title and message may be null.
        showError((ApiErrorType) obj, (String) obj2, (String) obj3);
        return Unit.INSTANCE;
    }

    public final void showError(ApiErrorType errorCode, String title, String message) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        NotificationBrandActivity activity = this.activity;
        View view = this.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(activity.new NotificationBrandAnimationListener(new ShowErrorDialogAction(activity, this, errorCode, title, message)));
    }
}

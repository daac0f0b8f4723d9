/*
 * Handles a tap on the go-to-login control: it shows the activity's progress indicator, then hands
 * control to the activity's presenter through gotoLoginClicked.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.ActivityIndicatorUtil;

final class GotoLoginClickListener extends Lambda implements Function1 {
    GotoLoginClickListener(RegisterFirstActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic Function1 entry casts its argument to View and returns Unit, so an argument
        // of another type throws ClassCastException.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
        RegisterFirstActivity.getPresenter(this.activity).gotoLoginClicked();
    }

    final RegisterFirstActivity activity;
}

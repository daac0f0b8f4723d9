/*
 * Handles a tap on the register button: it shows the activity's progress indicator, then starts
 * registration through the presenter's registerButtonClicked, which launches a coroutine.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.ActivityIndicatorUtil;

final class RegisterButtonClickListener extends Lambda implements Function1 {
    RegisterButtonClickListener(RegisterFirstActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic Function1 entry casts its argument to View, forwards it, and returns Unit.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
        RegisterFirstActivity.getPresenter(this.activity).registerButtonClicked();
    }

    final RegisterFirstActivity activity;
}

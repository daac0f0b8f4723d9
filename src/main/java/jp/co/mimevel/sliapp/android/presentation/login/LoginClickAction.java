/*
 * Login button lambda: shows the activity indicator, reads the user ID and password fields from
 * the activity's view cache, converts both to strings and hands them to the presenter's login.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.view.View;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginClickAction extends Lambda implements Function1 {
    final LoginActivity activity;

    LoginClickAction(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        // The indicator is shown before the presenter call, and nothing in this class hides it.
        ActivityIndicatorUtil.Companion.getInstance().show(activity);
        LoginPresenter presenter = LoginActivity.getPresenter(activity);
        EditTextCommon userIdInputText = (EditTextCommon) activity.findCachedViewById(ViewIds.userIdInputText);
        String userId = String.valueOf(userIdInputText.getText());
        EditTextCommon userPasswordInputText = (EditTextCommon) activity.findCachedViewById(ViewIds.userPasswordInputText);
        // Arguments go in order: user ID, then password.
        presenter.login(userId, String.valueOf(userPasswordInputText.getText()));
    }
}

/*
 * Handles a tap on the submit button: it shows the progress indicator, reads the code typed into
 * the one-time password field and passes it to the presenter for checking.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time;

import android.view.View;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

import kotlin.jvm.internal.Intrinsics;

final class SubmitOneTimePasswordClickListener implements View.OnClickListener {
    final ResetPasswordOneTimePasswordActivity activity;

    SubmitOneTimePasswordClickListener(ResetPasswordOneTimePasswordActivity resetPasswordOneTimePasswordActivity) {
        this.activity = resetPasswordOneTimePasswordActivity;
    }

    @Override
    public final void onClick(View it) {
        // The indicator is shown first and is not hidden here, so hiding it is left to whatever
        // handles the submission's outcome.
        ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
        OneTimePasswordPresenter oneTimePasswordPresenter = ResetPasswordOneTimePasswordActivity.access$getPresenter$p(this.activity);
        EditTextCommon oneTimePasswordEditText = (EditTextCommon)this.activity.findViewCached(ViewIds.oneTimePasswordEditText);
        Intrinsics.checkExpressionValueIsNotNull((Object)oneTimePasswordEditText, (String)"oneTimePasswordEditText");
        // String.valueOf turns the field's Editable text into a plain String before it is handed
        // to the presenter.
        oneTimePasswordPresenter.submitOneTimePassword(String.valueOf(oneTimePasswordEditText.getText()));
    }
}

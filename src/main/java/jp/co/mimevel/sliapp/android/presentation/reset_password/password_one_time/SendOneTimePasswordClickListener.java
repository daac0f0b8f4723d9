/*
 * Handles a tap on the send button by opening a confirmation popup instead of sending at once. The
 * send itself is deferred to a ResetOneTimePasswordSendAction built around this listener, which
 * reads this listener's activity field to reach the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time;

import android.view.View;

import app.util.PopupUtil;

import jp.co.mimevel.sliapp.android.R;

import kotlin.jvm.internal.Intrinsics;

final class SendOneTimePasswordClickListener implements View.OnClickListener {
    final ResetPasswordOneTimePasswordActivity activity;

    SendOneTimePasswordClickListener(ResetPasswordOneTimePasswordActivity resetPasswordOneTimePasswordActivity) {
        this.activity = resetPasswordOneTimePasswordActivity;
    }

    @Override
    public final void onClick(View it) {
        PopupUtil popupUtil = PopupUtil.Companion.getInstance();
        // Both texts are read from resources, and the Kotlin null check throws if either lookup
        // returns null, so the popup never receives a null string.
        String message = this.activity.getString(R.string.onetimepassword_dialog_send_confirm);
        Intrinsics.checkExpressionValueIsNotNull((Object)message, (String)"this.getString(R.string.\u2026word_dialog_send_confirm)");
        String positiveText = this.activity.getString(R.string.onetimepassword_dialog_yes);
        Intrinsics.checkExpressionValueIsNotNull((Object)positiveText, (String)"this.getString(R.string.\u2026etimepassword_dialog_yes)");
        PopupUtil.showWithOptionalNegative$default(popupUtil, this.activity, message, positiveText, new ResetOneTimePasswordSendAction(this), false, 16, null);
    }
}

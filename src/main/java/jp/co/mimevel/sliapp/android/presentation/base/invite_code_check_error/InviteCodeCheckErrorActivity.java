/*
 * Shows the error page for an invitation code whose name does not match. The icon-led message is
 * chosen by overTimesFg, which comes from the launching intent. createIntent puts the previous
 * class name and the flag into the extras, and onCreate reads the flag, sets the title and message
 * and wires the back button. Both the back button and the hardware Back key go through back().
 * Without the flag the page just finishes. With it, the registration status is reset and
 * identification restarts with an empty RegisterModule, clearing the screens above it.
 */
package jp.co.mimevel.sliapp.android.presentation.base.invite_code_check_error;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import app.resources.ViewIds;
import auth.register.RegisterIdPasswordModule;
import auth.register.RegisterIdentificationModule;
import auth.register.RegisterModule;
import auth.register.RegisterOneTimePasswordModule;
import auth.register.RegisterUserInfoConfirmModule;
import auth.register.RegisterUserInfoModule;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.register.indentification.RegisterIdentificationActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

/**
 * Error page shown when the name does not match the invitation code. A plain mismatch returns to
 * the name screen; once the tries are used up (overTimesFg) the name cannot be tried again, so
 * Back starts identification over with an empty module.
 */
public final class InviteCodeCheckErrorActivity extends BaseActivityColorAppBar {
    /**
     * Read once in onCreate. It is false when the extra is missing, so a launch without it behaves
     * as a plain mismatch.
     */
    private boolean overTimesFg;
    private HashMap _$_findViewCache;

    /**
     * Both values go into the extras under their own names. onCreate reads overTimesFg back with
     * false as its default.
     */
    public static final Intent createIntent(Context context, String beforeClassName, boolean overTimesFg) {
        Intent intent = new Intent(context, InviteCodeCheckErrorActivity.class);
        intent.putExtra("beforeClassName", beforeClassName);
        intent.putExtra("overTimesFg", overTimesFg);
        return intent;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_invite_code_check_error;
    }

    @Override
    public View findViewCached(int viewId) {
        // The cache is created on first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that is not in the layout is looked up again,
        // and stored again, on every call.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overTimesFg = this.getIntent().getBooleanExtra("overTimesFg", false);
        // The title view is null-checked, so a layout without it still opens.
        TextView titleView = (TextView) this.findViewCached(ViewIds.appBarTitle);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.invite_code_check_error_title));
        }
        // The placeholder "X" is covered by the error icon span.
        SpannableStringBuilder alertText = new SpannableStringBuilder("X");
        // The icon is sized to one text line. With a line height of 48 px its bounds become
        // 0,0,48,48, and the span covers the one-character placeholder from index 0 to 1.
        Drawable errorIcon = ContextCompat.getDrawable(this, R.drawable.ic_icon_error);
        // alertView is used without a null check, so the layout must contain
        // invite_code_check_error_alert.
        TextView alertView = (TextView) this.findViewCached(ViewIds.invite_code_check_error_alert);
        // If the drawable is missing, the literal X stays as text in front of the message.
        if (errorIcon != null) {
            errorIcon.setBounds(0, 0, alertView.getLineHeight(), alertView.getLineHeight());
            alertText.setSpan(new ImageSpan(errorIcon, ImageSpan.ALIGN_CENTER), 0, alertText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // true picks the over-times message, and false picks the plain mismatch message.
        int message = this.overTimesFg ? R.string.invite_code_check_error_over_times_message : R.string.invite_code_check_error_message;
        // The space and the message are appended after the span, so the span still covers only the
        // placeholder: "X" + " " + message.
        alertView.setText(alertText.append(" " + this.getString(message)));
        ((ShadowButton) this.findViewCached(R.id.inviteCodeCheckErrorBackButton)).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the hardware key takes the same path as the on-screen button.
        // Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void back() {
        // A plain mismatch just closes the page, which returns to the screen below it.
        if (!this.overTimesFg) {
            finish();
            return;
        }
        // Resets the identification screen's current status to the none choice before that screen
        // is reopened.
        RegisterIdentificationActivity.Companion.setCurrentStatus(this.getString(R.string.status_check_radio_none));
        // Every field of every sub-module is empty, so identification restarts with nothing
        // entered. That is seven identification fields, five user-info fields, three ID/password
        // fields, nine confirmation fields and one one-time-password field.
        RegisterModule emptyRegisterModule = new RegisterModule(new RegisterIdentificationModule("", "", "", "", "", "", ""),
                new RegisterUserInfoModule("", "", "", "", ""), new RegisterIdPasswordModule("", "", ""),
                new RegisterUserInfoConfirmModule("", "", "", "", "", "", "", "", ""), new RegisterOneTimePasswordModule(""));
        Intent intent = RegisterIdentificationActivity.Companion.createIntent(this, emptyRegisterModule);
        // FLAG_ACTIVITY_CLEAR_TOP: the name screen and this page above identification are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * This listener holds the activity, and a tap calls back(), the same path as the Back key.
     */
    static final class BackClickListener implements View.OnClickListener {
        final InviteCodeCheckErrorActivity activity;

        BackClickListener(InviteCodeCheckErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            this.activity.back();
        }
    }
}

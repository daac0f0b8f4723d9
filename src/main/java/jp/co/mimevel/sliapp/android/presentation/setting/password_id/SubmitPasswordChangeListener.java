/*
 * Starts a password change on click: it shows the activity indicator first, then passes the
 * contents of the current, new and confirmation fields to the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id;

import android.view.View;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class SubmitPasswordChangeListener implements View.OnClickListener {
    final SettingPasswordIdActivity activity;

    SubmitPasswordChangeListener(SettingPasswordIdActivity settingPasswordIdActivity) {
        this.activity = settingPasswordIdActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
        // String.valueOf turns each field's text into a String; the presenter receives them in the
        // order current, new, confirmation.
        SettingPasswordIdActivity.getPresenter(this.activity).changePassword(String.valueOf(((EditTextCommon) this.activity.findViewCached(ViewIds.currentPasswordText)).getText()), String.valueOf(((EditTextCommon) this.activity.findViewCached(ViewIds.newPasswordText)).getText()), String.valueOf(((EditTextCommon) this.activity.findViewCached(ViewIds.newPasswordConfirmText)).getText()));
    }
}

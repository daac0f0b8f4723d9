/*
 * Click listener that sets the save-login check box to the opposite of the activity's isChecked()
 * value.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.view.View;
import android.widget.CheckBox;

import app.resources.ViewIds;

final class SaveLoginCheckListener implements View.OnClickListener {
    final LoginActivity activity;

    SaveLoginCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CheckBox loginSaveCheckBox = (CheckBox) activity.findCachedViewById(ViewIds.loginSaveCheckBox);
        // The new state comes from the activity, not from the check box itself.
        loginSaveCheckBox.setChecked(!activity.isChecked());
    }
}

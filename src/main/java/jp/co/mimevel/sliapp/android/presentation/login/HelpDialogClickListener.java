/*
 * Click listener that opens the given help dialog fragment through the activity's support fragment
 * manager under the tag "log_help".
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.view.View;

final class HelpDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final LoginHelpFragment fragment;

    HelpDialogClickListener(LoginActivity activity, LoginHelpFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.show(activity.getSupportFragmentManager(), "log_help");
    }
}

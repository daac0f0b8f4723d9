/*
 * Click listener that reads the kana-name field's current text through the activity's view cache
 * and passes it as a String to the presenter's validate method.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor;

import android.view.View;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class RegisterNameKanaCheckClickListener implements View.OnClickListener {

    final RegisterUserInfoActivity activity;

    RegisterNameKanaCheckClickListener(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegisterUserInfoActivity.getPresenter(activity).validate(4, 4, String.valueOf(((EditTextCommon) activity.findViewCached(ViewIds.registerNameKanaEditText)).getText()));
    }
}

/*
 * Click listener that shows the shared loading indicator over the activity, normalizes the
 * kana-name field's text with NameKanaFormatter, and sends the formatted value to the presenter's
 * checkNameKana.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor;

import android.view.View;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;
import app.util.ActivityIndicatorUtil;

final class RegisterNameKanaClickListener implements View.OnClickListener {

    final RegisterUserInfoActivity activity;

    RegisterNameKanaClickListener(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // namekana onclick
        ActivityIndicatorUtil.Companion.getInstance().show(activity);
        // The indicator is shown before the presenter call, so it stays up while the check runs;
        // this listener never hides it.
        RegisterUserInfoActivity.getPresenter(activity).checkNameKana(new NameKanaFormatter().format(String.valueOf(((EditTextCommon) activity.findViewCached(ViewIds.registerNameKanaEditText)).getText())));
    }
}

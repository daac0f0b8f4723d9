/*
 * Handles a home click by replacing the activity's intent with a TopActivity intent and starting
 * it. The activity attaches this listener only when opened from
 * DeviceChangeMailaddressChangeConfirmActivity. When opened from SettingActivity, the home button
 * is hidden instead.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;

/**
 * ホームボタンがクリックされたイベントをリスナー
 *
 */
final class HomeButtonClickListener extends Lambda implements Function1 {

    final SettingMailaddressWebActivity activity;

    HomeButtonClickListener(SettingMailaddressWebActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onHomeButtonClicked((View) o);
        return Unit.INSTANCE;
    }

    public final void onHomeButtonClicked(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The trailing 2 and null leave newIntent's second parameter at its default, so only the
        // context is supplied.
        this.activity.setIntent(TopActivity.Companion.newIntent$default(TopActivity.Companion, this.activity, null, 2, null));
        // getIntent now returns the TopActivity intent set above; this activity itself is not
        // finished here.
        this.activity.startActivity(this.activity.getIntent());
    }
}

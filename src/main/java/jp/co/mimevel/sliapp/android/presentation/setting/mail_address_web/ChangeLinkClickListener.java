/*
 * Wraps the change-address link click as a one-argument Kotlin function, so the activity can pass
 * it to setSafeOnClickListener. invoke casts its argument to View and delegates to
 * onChangeLinkClicked. The presenter then hands a fixed URL to gotoChangeMailaddressWebPage, but
 * only while its view is non-null.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * メールアドレス変更リンクがクリックされたイベントをリスナー
 *
 */
final class ChangeLinkClickListener extends Lambda implements Function1 {

    final SettingMailaddressWebActivity activity;

    ChangeLinkClickListener(SettingMailaddressWebActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // Unit is returned to satisfy the function type.
        onChangeLinkClicked((View) o);
        return Unit.INSTANCE;
    }

    public final void onChangeLinkClicked(View it) {
        // A null argument throws here before the presenter is reached.
        Intrinsics.checkParameterIsNotNull(it, "it");
        SettingMailaddressWebActivity.getPresenter(this.activity).changeMailaddressWebLinkClicked();
    }
}

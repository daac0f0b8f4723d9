/*
 * One-argument click lambda for the ID-forgotten link that reports the click to the help
 * fragment's listener.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * IDが不明な場合はこちら
 * ID忘却 文字列押下
 */
final class IdForgetClickAction extends Lambda implements Function1 {
    final LoginHelpFragment fragment;

    IdForgetClickAction(LoginHelpFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        LoginHelpListener listener = fragment.getListener();
        // The listener is set separately through setListener, so it may be null, and then the
        // click does nothing.
        if (listener != null) {
            listener.onIdForgetClicked();
        }
    }
}

/*
 * Help dialog for the login screen. It inflates its layout, wires each of the three forget links
 * to a click action, and lets the hosting screen receive those clicks through a LoginHelpListener
 * set with setListener. The click actions read the listener at click time through getListener, so
 * it can be set before or after the view is created. When the view is destroyed, the view cache is
 * cleared.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.base.BaseDialogFragment;

import java.util.HashMap;

/**
 * ログイン画面のヘルプダイアログのFragment
 */
public final class LoginHelpFragment extends BaseDialogFragment {

    /**
     * May stay null; every click action checks for null before calling it.
     */
    private LoginHelpListener listener;
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewReferences();
    }

    @Override
    public int getLayoutId() {
        return jp.co.mimevel.sliapp.android.R.layout.login_help_message_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // IDとパスワード忘却時
        LinearLayout idPwForgetLink = (LinearLayout) view.findViewById(ViewIds.idPwForgetLink);
        // A link missing from the layout yields null and gets no click action.
        if (idPwForgetLink != null) {
            ViewExtensionsKt.setSafeOnClickListener(idPwForgetLink, new IdPwForgetClickAction(this));
        }

        // ID忘却時
        LinearLayout idForgetLink = (LinearLayout) view.findViewById(ViewIds.idForgetLink);
        if (idForgetLink != null) {
            ViewExtensionsKt.setSafeOnClickListener(idForgetLink, new IdForgetClickAction(this));
        }

        // パスワード忘却時
        LinearLayout passwordForgetLink = (LinearLayout) view.findViewById(ViewIds.passwordForgetLink);
        if (passwordForgetLink != null) {
            ViewExtensionsKt.setSafeOnClickListener(passwordForgetLink, new PasswordForgetClickAction(this));
        }
    }

    public final void setListener(LoginHelpListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearViewReferences() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final LoginHelpListener getListener() {
        return listener;
    }
}

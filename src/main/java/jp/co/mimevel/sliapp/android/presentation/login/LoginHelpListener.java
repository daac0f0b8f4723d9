/*
 * Callbacks the help dialog's click actions raise, one per forget link.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

/**
 * [ヘルプダイアログのリンク押下リスナー]
 */
public interface LoginHelpListener {
    void onIdPwForgetClicked();

    void onIdForgetClicked();

    void onPasswordForgetClicked();
}

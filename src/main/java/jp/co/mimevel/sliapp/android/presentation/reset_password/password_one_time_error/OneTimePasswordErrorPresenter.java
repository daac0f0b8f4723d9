/*
 * Presenter of the one-time password error screen; the back button asks the view to return to the
 * customer check, and a null view makes it do nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time_error;

/**
 * ワンタイムパスワード認証エラー画面のプレゼンター: 顧客確認 (再設定の最初) へ戻す。
 */
public final class OneTimePasswordErrorPresenter {
    private View view;

    public OneTimePasswordErrorPresenter(View view) {
        this.view = view;
    }

    public final void onBackClicked() {
        View view = this.view;
        if (view != null) {
            view.gotoLoginPasswordForget();
        }
    }

    public interface View {
        void gotoLoginPasswordForget();
    }
}

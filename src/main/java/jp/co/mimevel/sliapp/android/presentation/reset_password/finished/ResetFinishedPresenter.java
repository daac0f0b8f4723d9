/*
 * Keeps the screen's View, and on the login button asks it to go to login; once the view is null,
 * the click does nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.finished;

/**
 * パスワード再設定完了画面のプレゼンター: ログイン画面へ戻す。
 */
public final class ResetFinishedPresenter {
    private View view;

    public ResetFinishedPresenter(View view) {
        this.view = view;
    }

    public final void onGotoLoginClicked() {
        View view = this.view;
        if (view != null) {
            view.gotoLogin();
        }
    }

    public interface View {
        void gotoLogin();
    }
}

package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web;

import kotlin.Metadata;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * メールアドレス変更Web案内画面のPresenter
 */
@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\nB\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006J\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\bR\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"},
        d2 = {"Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_web/SettingMailaddressWebPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_web/SettingMailaddressWebPresenter$View;", "(Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_web/SettingMailaddressWebPresenter$View;)V", "backMailaddressWebButtonClicked", "Lkotlinx/coroutines/Job;", "changeMailaddressWebLinkClicked", "", "onDestroy", "View", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class SettingMailaddressWebPresenter {

    private SettingMailaddressWebPresenter.View view;

    public final SettingMailaddressWebPresenter.View getView() {
        return this.view;
    }

    public final Job backMailaddressWebButtonClicked() {
        return new BackMailaddressWebClickedCoroutine(this).launch();
    }

    public final void changeMailaddressWebLinkClicked() {
        if(this.view != null) {
            this.view.gotoChangeMailaddressWebPage("https://cs.insurance-portal.example/lpv/yf1p/scb/PYFW1441.seam");
        }

    }

    public SettingMailaddressWebPresenter(SettingMailaddressWebPresenter.View view) {
        super();
        this.view = view;
    }

    public interface View {

        void closeActivity();

        void gotoChangeMailaddressWebPage(String changeMailaddressWebPageURL);
    }
}

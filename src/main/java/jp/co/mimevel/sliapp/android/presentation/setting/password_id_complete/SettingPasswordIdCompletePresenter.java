package jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete;

import kotlin.Metadata;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\tB\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006J\u0006\u0010\u0007\u001a\u00020\bR\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/setting/password_id_complete/SettingPasswordIdCompletePresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/setting/password_id_complete/SettingPasswordIdCompletePresenter$View;", "(Ljp/co/mimevel/sliapp/android/presentation/setting/password_id_complete/SettingPasswordIdCompletePresenter$View;)V", "changePasswordIdCompleteButtonClicked", "Lkotlinx/coroutines/Job;", "onDestroy", "", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class SettingPasswordIdCompletePresenter {
    private View view;

    public interface View {
        void closeActivity();
    }

    public final View getView() {
        return this.view;
    }

    public SettingPasswordIdCompletePresenter(View view) {
        this.view = view;
    }

    public final void onDestroy() {
        this.view = null;
    }

    public final Job changePasswordIdCompleteButtonClicked() {
        return new ChangePasswordIdCompleteClickedCoroutine(this).launch();
    }
}

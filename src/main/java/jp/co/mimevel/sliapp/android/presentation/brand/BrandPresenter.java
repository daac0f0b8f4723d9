package jp.co.mimevel.sliapp.android.presentation.brand;

import app.domain.usecase.UserInfoUseCase;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u000bB\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\nR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/brand/BrandPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/brand/BrandPresenter$View;", "userInfoUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/brand/BrandPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;)V", "checkLocalUserInfoData", "Lkotlinx/coroutines/Job;", "onDestroy", "", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class BrandPresenter {
    private View view;
    private final UserInfoUseCase userInfoUseCase;

    public interface View {
        void gotoLogin();

        void gotoRegister();
    }

    public BrandPresenter(View view, UserInfoUseCase userInfoUseCase) {
        Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");
        this.view = view;
        this.userInfoUseCase = userInfoUseCase;
    }

    public final Job checkLocalUserInfoData() {
        return new LocalUserInfoCheckCoroutine(this).launch();
    }

    public final void onDestroy() {
        this.view = null;
    }

    public final UserInfoUseCase getUserInfoUseCase() {
        return userInfoUseCase;
    }

    public final View getView() {
        return view;
    }
}

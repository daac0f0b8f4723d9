package jp.co.mimevel.sliapp.android.presentation.license;

import app.domain.usecase.LicenseUseCase;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\nB\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\bR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"}, d2 = {"Ljp/co/mimevel/sliapp/android/presentation/license/LicensePresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/license/LicensePresenter$View;", "licenseUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/LicenseUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/license/LicensePresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/LicenseUseCase;)V", "backButtonClicked", "", "getLicenseContent", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class LicensePresenter {
    private final LicenseUseCase licenseUseCase;
    private View view;

    public interface View {
        void backToLastPage();

        void showLicenseContent(String content);
    }

    public LicensePresenter(View view, LicenseUseCase licenseUseCase) {
        Intrinsics.checkParameterIsNotNull(licenseUseCase, "licenseUseCase");
        this.view = view;
        this.licenseUseCase = licenseUseCase;
    }

    public final void backButtonClicked() {
        View currentView = this.view;
        if (currentView != null) {
            currentView.backToLastPage();
        }
    }

    public final void getLicenseContent() {
        String license = this.licenseUseCase.getLicense();
        View currentView = this.view;
        if (currentView != null) {
            currentView.showLicenseContent(license);
        }
    }
}

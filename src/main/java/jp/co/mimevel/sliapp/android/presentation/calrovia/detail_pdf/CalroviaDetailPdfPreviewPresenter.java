/*
 * Runs the PDF preview flow for its view. downloadPdfFile checks the three ids and launches a
 * PdfDownloadJob bound to this presenter, then returns its Job so the caller can cancel it.
 * backButtonClicked forwards to the view's goToPreviousPage. The nested View interface is the
 * contract the activity implements, and its Defaults class forwards each error call to
 * ErrorHanding.DefaultImpls. The getters expose the use cases, the view and a preview module slot
 * that setPreviewModule must fill before getPreviewModule is read.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf;

import app.plan.PlanText;
import app.domain.usecase.UserInfoUseCase;
import app.message.PdfPreviewUseCase;
import app.util.ApiErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class CalroviaDetailPdfPreviewPresenter {

    /**
     * The constructor does not check this for null, so backButtonClicked checks it before use.
     */
    private View view;
    private final PdfPreviewUseCase pdfPreviewUseCase;
    private final UserInfoUseCase userInfoUseCase;
    /**
     * Stays null until setPreviewModule is called; getPreviewModule throws while it is null.
     */
    private PlanText calroviaDetailPdfPreviewModule;

    /**
     * Each call builds a new PdfDownloadJob for the given ids and returns the Job from its launch
     * as the handle for cancelling.
     */
    public final Job downloadPdfFile(String ownhdlclnId, String lipseqNo, String appcopNo) {
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(lipseqNo, "lipseqNo");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");

        return new PdfDownloadJob(this, ownhdlclnId, lipseqNo, appcopNo).launch();
    }

    /**
     * Does nothing when no view is attached.
     */
    public final void backButtonClicked() {
        View view = this.view;
        if (view != null) {
            view.goToPreviousPage();
        }

    }

    /**
     * Only the two use cases are checked for null; the view may be null.
     */
    public CalroviaDetailPdfPreviewPresenter(View view, PdfPreviewUseCase pdfPreviewUseCase, UserInfoUseCase userInfoUseCase) {
        Intrinsics.checkParameterIsNotNull(pdfPreviewUseCase, "pdfPreviewUseCase");
        Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");

        this.view = view;
        this.pdfPreviewUseCase = pdfPreviewUseCase;
        this.userInfoUseCase = userInfoUseCase;
    }


    /**
     * Calls that the presenter side makes into the screen: showPDFPage on success,
     * goToPreviousPage for back navigation, plus the error handling inherited from ErrorHanding.
     */
    public interface View extends ErrorHanding {
        void showPDFPage(PlanText calroviaDetailPdfPreviewModule);

        void goToPreviousPage();

        void doOnErrorCompleted(ApiErrorType errorCode, String title, String message, boolean isDiss, Function0<Unit> closeButtonClicked);

        void onErrorHandled();

        /**
         * Static forwarders that take the view as an explicit argument, so an implementor can
         * delegate to the ErrorHanding default implementations in one call.
         */
        public final class Defaults {
            public static void showErrorWithLoginRedirect(CalroviaDetailPdfPreviewPresenter.View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHanding.DefaultImpls.showErrorWithLoginRedirect(view, errorCode, title, message);
            }

            public static void showErrorWithRegisterFirstRedirect(CalroviaDetailPdfPreviewPresenter.View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHanding.DefaultImpls.showErrorWithRegisterFirstRedirect(view, errorCode, title, message);
            }

            public static void onErrorHandled(CalroviaDetailPdfPreviewPresenter.View view) {
                ErrorHanding.DefaultImpls.onErrorHandled(view);
            }

            public static void dispatchErrorCode(CalroviaDetailPdfPreviewPresenter.View view, ApiErrorType errorCode, String title, String message, String buttonText, boolean isDismissable, boolean isFinishable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHanding.DefaultImpls.dispatchErrorCode(view, errorCode, title, message, buttonText, isDismissable, isFinishable, closeButtonClicked);
            }

            public static void dispatchErrorCompleted(CalroviaDetailPdfPreviewPresenter.View view, ApiErrorType errorCode, String title, String message, boolean isDismissable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHanding.DefaultImpls.dispatchErrorCompleted(view, errorCode, title, message, isDismissable, closeButtonClicked);
            }

            public static void retry(CalroviaDetailPdfPreviewPresenter.View view, String tag) {
                ErrorHanding.DefaultImpls.retry(view, tag);
            }
        }
    }

    public final PdfPreviewUseCase getPdfPreviewUseCase() {
        return pdfPreviewUseCase;
    }

    public final UserInfoUseCase getUserInfoUseCase() {
        return userInfoUseCase;
    }

    /**
     * Throws an uninitialized-property exception if no module has been set.
     */
    public final PlanText getPreviewModule() {
        PlanText module = calroviaDetailPdfPreviewModule;

        if (module == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calroviaDetailPdfPreviewModule");
        }

        return module;
    }

    public final View getView() {
        return view;
    }

    /**
     * Accepts null, and after a null is set getPreviewModule throws again.
     */
    public final void setPreviewModule(PlanText previewModule) {
        calroviaDetailPdfPreviewModule = previewModule;
    }

}

package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview;

import android.content.Context;

import app.notice.Notice;
import app.domain.usecase.UserInfoUseCase;
import jp.co.mimevel.sliapp.android.domain.usecases.messager.SharedBookFilePreviewUseCase;
import jp.co.mimevel.sliapp.android.domain.usecases.messager.SharedFilePreviewUseCase;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;
import app.util.ApiErrorType;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

@Metadata(bv = {1, 0, 3}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001:\u0001#B'\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0006\u0010\r\u001a\u00020\u000eJ&\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0012J\u0006\u0010\u0017\u001a\u00020\u000eJ_\u0010\u0018\u001a\u00020\u00102\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u00122\u0006\u0010\u001c\u001a\u00020\u00122\b\u0010\u001d\u001a\u0004\u0018\u00010\u00122\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\u001e\u001a\u0004\u0018\u00010\u00122\b\u0010\u001f\u001a\u0004\u0018\u00010\u00152\b\u0010 \u001a\u0004\u0018\u00010\u00122\b\u0010!\u001a\u0004\u0018\u00010\u0012\u00a2\u0006\u0002\u0010\"R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/messenger/share_file_preview/SharedFilePreviewPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/messenger/share_file_preview/SharedFilePreviewPresenter$View;", "sharedFilePreviewUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/messager/SharedFilePreviewUseCase;", "sharedBookFilePreviewUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/messager/SharedBookFilePreviewUseCase;", "userInfoUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/messenger/share_file_preview/SharedFilePreviewPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/messager/SharedFilePreviewUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/messager/SharedBookFilePreviewUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;)V", "sharedFileModule", "Ljp/co/mimevel/sliapp/android/domain/module/messager/SharedFileModule;", "backButtonClicked", "", "downloadSharedFile", "Lkotlinx/coroutines/Job;", "serialNo", "", "shareFileClnhdlClnId", "shareFileIdlPlaSeqNo", "", "shareFileAppCopNo", "onDestroy", "sharedFileLog", "context", "Landroid/content/Context;", "hdlId", "customerId", "fileName", "clnhdlclnId", "idlplaseqNo", "appcopNo", "multisendId", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/String;Ljava/lang/String;)Lkotlinx/coroutines/Job;", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class SharedFilePreviewPresenter {
    Notice sharedFileModule;
    View view;
    private final SharedFilePreviewUseCase sharedFilePreviewUseCase;
    private final SharedBookFilePreviewUseCase sharedBookFilePreviewUseCase;
    private final UserInfoUseCase userInfoUseCase;

    public SharedFilePreviewPresenter(View view, SharedFilePreviewUseCase sharedFilePreviewUseCase, SharedBookFilePreviewUseCase sharedBookFilePreviewUseCase, UserInfoUseCase userInfoUseCase) {
        Intrinsics.checkParameterIsNotNull(sharedFilePreviewUseCase, "sharedFilePreviewUseCase");
        Intrinsics.checkParameterIsNotNull(sharedBookFilePreviewUseCase, "sharedBookFilePreviewUseCase");
        Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");
        this.view = view;
        this.sharedFilePreviewUseCase = sharedFilePreviewUseCase;
        this.sharedBookFilePreviewUseCase = sharedBookFilePreviewUseCase;
        this.userInfoUseCase = userInfoUseCase;
    }

    // Accessors used by the coroutine bodies of this presenter.
    public static final SharedBookFilePreviewUseCase getSharedBookFilePreviewUseCase(SharedFilePreviewPresenter presenter) {
        return presenter.sharedBookFilePreviewUseCase;
    }

    public static final void setSharedFileModule(SharedFilePreviewPresenter presenter, Notice sharedFileModule) {
        presenter.sharedFileModule = sharedFileModule;
    }

    public static final Notice getSharedFileModule(SharedFilePreviewPresenter presenter) {
        Notice sharedFileModule = presenter.sharedFileModule;
        if (sharedFileModule == null) {
            // Late-initialized property read before it was set
            Intrinsics.throwUninitializedPropertyAccessException("sharedFileModule");
            throw null;
        }
        return sharedFileModule;
    }

    public static final SharedFilePreviewUseCase getSharedFilePreviewUseCase(SharedFilePreviewPresenter presenter) {
        return presenter.sharedFilePreviewUseCase;
    }

    public static final UserInfoUseCase getUserInfoUseCase(SharedFilePreviewPresenter presenter) {
        return presenter.userInfoUseCase;
    }

    public static final View getView(SharedFilePreviewPresenter presenter) {
        return presenter.view;
    }

    public final Job sharedFileLog(Context context, String hdlId, String customerId, String fileName, String serialNo, String clnhdlclnId, Integer idlplaseqNo, String appcopNo, String multisendId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(hdlId, "hdlId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        return kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SharedFileLogCoroutine(context, hdlId, customerId, fileName, serialNo, clnhdlclnId, idlplaseqNo, appcopNo, multisendId));
    }

    public final Job downloadSharedFile(String serialNo, String shareFileClnhdlClnId, int shareFileIdlPlaSeqNo, String shareFileAppCopNo) {
        Intrinsics.checkParameterIsNotNull(serialNo, "serialNo");
        Intrinsics.checkParameterIsNotNull(shareFileClnhdlClnId, "shareFileClnhdlClnId");
        Intrinsics.checkParameterIsNotNull(shareFileAppCopNo, "shareFileAppCopNo");
        return kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadSharedFileCoroutine(this, serialNo, shareFileClnhdlClnId, shareFileIdlPlaSeqNo, shareFileAppCopNo));
    }

    public final void backButtonClicked() {
        View view = this.view;
        if (view != null) {
            view.goToPreviousPage();
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&J\b\u0010\u0005\u001a\u00020\u0003H&J\b\u0010\u0006\u001a\u00020\u0003H&J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/messenger/share_file_preview/SharedFilePreviewPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "goToPreviousPage", "", "showDeletedErrorMessage", "showErrorPage", "showExpiredErrorMessage", "showPDFPage", "sharedFileModule", "Ljp/co/mimevel/sliapp/android/domain/module/messager/SharedFileModule;", "app_release"}, k = 1, mv = {1, 1, 15})
    public interface View extends ErrorHanding {
        void goToPreviousPage();

        void showDeletedErrorMessage();

        void showErrorPage();

        void showExpiredErrorMessage();

        void showPDFPage(Notice sharedFileModule);

        public static final class DefaultImpls {
            public static void backToLoginWhenError(View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHanding.DefaultImpls.backToLoginWhenError(view, errorCode, title, message);
            }

            public static void backToRegisterFirstWhenError(View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHanding.DefaultImpls.backToRegisterFirstWhenError(view, errorCode, title, message);
            }

            public static void doOnError(View view, ApiErrorType errorCode, String title, String message, String detail, boolean showRetry, boolean cancelable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHanding.DefaultImpls.doOnError(view, errorCode, title, message, detail, showRetry, cancelable, closeButtonClicked);
            }

            public static void doOnErrorCompleted(View view, ApiErrorType errorCode, String title, String message, boolean cancelable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHanding.DefaultImpls.doOnErrorCompleted(view, errorCode, title, message, cancelable, closeButtonClicked);
            }

            public static void doRetry(View view) {
                ErrorHanding.DefaultImpls.doRetry(view);
            }

            public static void doRetryWithTag(View view, String url) {
                ErrorHanding.DefaultImpls.doRetryWithTag(view, url);
            }
        }
    }
}

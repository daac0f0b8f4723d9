package jp.co.mimevel.sliapp.android.presentation.line_cooperation;

import app.usecase.line.LinePersonInChargeListUseCase;
import app.util.ApiErrorType;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeListServerEntity;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u000bB\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\nR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\f",
   d2 = {"Ljp/co/mimevel/sliapp/android/presentation/line_cooperation/LinePersonInChargeListPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/line_cooperation/LinePersonInChargeListPresenter$View;", "linePersonInChargeListUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/line/LinePersonInChargeListUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/line_cooperation/LinePersonInChargeListPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/line/LinePersonInChargeListUseCase;)V", "loadData", "Lkotlinx/coroutines/Job;", "onDestroy", "", "View", "app_release"},
   k = 1,
   mv = {1, 1, 15}
)
public final class LinePersonInChargeListPresenter {
   public final void onDestroy() {
      this.view = null;
   }

   public final Job loadData() {
      Job job = new PersonInChargeListLoadCoroutine(this).launch();
      return job;
   }

   public LinePersonInChargeListPresenter(LinePersonInChargeListPresenter.View view, LinePersonInChargeListUseCase linePersonInChargeListUseCase) {
      Intrinsics.checkParameterIsNotNull(linePersonInChargeListUseCase, "linePersonInChargeListUseCase");
      this.view = view;
      this.linePersonInChargeListUseCase = linePersonInChargeListUseCase;
   }

   public static final LinePersonInChargeListUseCase access$getUseCase$p(LinePersonInChargeListPresenter presenter) {
      return presenter.linePersonInChargeListUseCase;
   }

   public static final LinePersonInChargeListPresenter.View access$getView$p(LinePersonInChargeListPresenter presenter) {
      return presenter.view;
   }

   public final LinePersonInChargeListUseCase getUseCase() {
      return this.linePersonInChargeListUseCase;
   }

   public final LinePersonInChargeListPresenter.View getView() {
      return this.view;
   }

   private LinePersonInChargeListPresenter.View view;
   private final LinePersonInChargeListUseCase linePersonInChargeListUseCase;

   @Metadata(
      bv = {1, 0, 3},
      d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\u0006",
      d2 = {"Ljp/co/mimevel/sliapp/android/presentation/line_cooperation/LinePersonInChargeListPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "showData", "", "linePersonInChargeListServerEntity", "Ljp/co/mimevel/sliapp/android/domain/serverEntity/line/LinePersonInChargeListServerEntity;", "app_release"},
      k = 1,
      mv = {1, 1, 15}
   )
   public interface View extends ErrorHanding {
      void showData(LinePersonInChargeListServerEntity linePersonInChargeListServerEntity);

      void dispatchErrorCompleted(ApiErrorType errorType, String errorMessage, String code);

      // Forwards the error handling defaults to ErrorHandler.
      final class DefaultImpls {
         public static void clearError(View view) {
            ErrorHandler.DefaultImpls.clearError(view);
         }

         public static void showError(View view, ApiErrorType errorCode, String title, String message) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            ErrorHandler.DefaultImpls.showError(view, errorCode, title, message);
         }

         public static void showErrorDialog(View view, ApiErrorType errorCode, String title, String message, String buttonText, boolean cancelable, boolean closable,
               Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            ErrorHandler.DefaultImpls.showErrorDialog(view, errorCode, title, message, buttonText, cancelable, closable, closeButtonClicked);
         }

         public static void showSimpleErrorDialog(View view, ApiErrorType errorCode, String title, String message, boolean cancelable,
               Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            ErrorHandler.DefaultImpls.showSimpleErrorDialog(view, errorCode, title, message, cancelable, closeButtonClicked);
         }

         public static void showMessage(View view, String message) {
            ErrorHandler.DefaultImpls.showMessage(view, message);
         }

         public static void showErrorScreen(View view, ApiErrorType errorCode, String title, String message) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            ErrorHandler.DefaultImpls.showErrorScreen(view, errorCode, title, message);
         }
      }
   }
}

package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import app.domain.usecase.InformationUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.util.ApiErrorType;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Metadata(bv = {1, 0, 3}, d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u0016B\u001f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ[\u0010\t\u001a\u00020\n2S\b\u0002\u0010\u000b\u001aM\u0012\u0013\u0012\u00110\r\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0010\u0012\u0015\u0012\u0013\u0018\u00010\u0011\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0012\u0012\u0015\u0012\u0013\u0018\u00010\u0011\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0013\u0012\u0004\u0012\u00020\u0014\u0018\u00010\fJ\u0006\u0010\u0015\u001a\u00020\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017"}, d2 = {"Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandPresenter$View;", "informationUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/InformationUseCase;", "userInfoUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/InformationUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;)V", "loadData", "Lkotlinx/coroutines/Job;", "onErrorCallback", "Lkotlin/Function3;", "Ljp/co/mimevel/sliapp/android/util/ResponseErrorCode;", "Lkotlin/ParameterName;", "name", "errorCode", "", "errorMessage", "code", "", "onDestroy", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class NotificationBrandPresenter {
  private View view;
  private final InformationUseCase informationUseCase;
  
  private final UserInfoUseCase userInfoUseCase;
  
  public final Job loadData(Function3<? super ApiErrorType, ? super String, ? super String, Unit> onErrorCallback) {
    return new LoadNotificationDataCoroutine(this, onErrorCallback).launch();
  }
  
  public final void onDestroy() {
    this.view = null;
  }
  
  public NotificationBrandPresenter(View view, InformationUseCase informationUseCase, UserInfoUseCase userInfoUseCase) {
    Intrinsics.checkParameterIsNotNull(informationUseCase, "informationUseCase");
    Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");
    this.view = view;
    this.informationUseCase = informationUseCase;
    this.userInfoUseCase = userInfoUseCase;
  }
  
  public final InformationUseCase getInformationUseCase() {
    return this.informationUseCase;
  }
  
  public final View getView() {
    return this.view;
  }
  
  // Accessor used by the load coroutine.
  public static final InformationUseCase getInformationUseCase(NotificationBrandPresenter presenter) {
    return presenter.informationUseCase;
  }
  
  // Accessor used by the load coroutine and its callbacks; null after onDestroy.
  public static final View getView(NotificationBrandPresenter presenter) {
    return presenter.view;
  }
  
  @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&\u00a8\u0006\u0005"}, d2 = {"Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "gotoEachActivity", "", "gotoLogin", "app_release"}, k = 1, mv = {1, 1, 15})
  public static interface View extends ErrorHanding {
    void gotoEachActivity();
    
    void gotoLogin();
    
    default void dispatchErrorCompleted(ApiErrorType errorCode, String errorMessage, String code, Function0<Unit> closeButtonClicked) {
      ErrorHanding.ErrorHandlerKt.dispatchErrorCompleted(this, errorCode, errorMessage, code, false, closeButtonClicked);
    }
    
    public static final class ViewDefaults {
      public static void hideError(View view) {
        ErrorHanding.ErrorHandlerKt.onErrorHandled(view);
      }
      
      public static void showError(View view, ApiErrorType errorCode, String errorMessage, String code) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ErrorHanding.ErrorHandlerKt.showErrorWithLoginRedirect(view, errorCode, errorMessage, code);
      }
      
      public static void showErrorWithCloseButton(View view, ApiErrorType errorCode, String errorMessage, String code, String detail, boolean cancelable, boolean finishOnClose, Function0<Unit> closeButtonClicked) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
        ErrorHanding.ErrorHandlerKt.dispatchErrorCode(view, errorCode, errorMessage, code, detail, cancelable, finishOnClose, closeButtonClicked);
      }
      
      public static void showErrorWithCloseAction(View view, ApiErrorType errorCode, String errorMessage, String code, boolean cancelable, Function0<Unit> closeButtonClicked) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
        ErrorHanding.ErrorHandlerKt.dispatchErrorCompleted(view, errorCode, errorMessage, code, cancelable, closeButtonClicked);
      }
      
      public static void showMessage(View view, String message) {
        ErrorHanding.ErrorHandlerKt.retry(view, message);
      }
      
      public static void showNonFatalError(View view, ApiErrorType errorCode, String errorMessage, String code) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ErrorHanding.ErrorHandlerKt.showErrorWithRegisterFirstRedirect(view, errorCode, errorMessage, code);
      }
    }
  }
  
  // Default-argument bridge: bit 0 of the mask drops the callback.
  public static Job loadData(NotificationBrandPresenter presenter, Function3 onErrorCallback, int mask, Object marker) {
    if ((mask & 0x1) != 0)
      onErrorCallback = null; 
    return presenter.loadData(onErrorCallback);
  }
}

package jp.co.mimevel.sliapp.android.presentation.ask_doctors;

import app.entity.AskDoctorsEntity;
import app.usecase.line.AskDoctorsUseCase;
import app.util.ApiErrorType;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Metadata(bv = {1, 0, 3}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u000fB\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\u000eR\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/ask_doctors/AskDoctorsPresenter;",
        "", "askDoctorsUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/line/AskDoctorsUseCase;", "view",
        "Ljp/co/mimevel/sliapp/android/presentation/ask_doctors/AskDoctorsPresenter$View;",
        "(Ljp/co/mimevel/sliapp/android/domain/usecases/line/AskDoctorsUseCase;Ljp/co/mimevel/sliapp/android/presentation/ask_doctors/AskDoctorsPresenter$View;)V",
        "askDoctorsEntity", "Ljp/co/mimevel/sliapp/android/domain/entity/AskDoctorsEntity;", "loadUrlInfo",
        "Lkotlinx/coroutines/Job;", "buttonType", "", "onDestroy", "", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class AskDoctorsPresenter
{
  private AskDoctorsEntity askDoctorsEntity;
  private final AskDoctorsUseCase askDoctorsUseCase;
  private AskDoctorsPresenter.View view;
  
  public AskDoctorsPresenter(AskDoctorsUseCase paramAskDoctorsUseCase, AskDoctorsPresenter.View paramView)
  {
    Intrinsics.checkParameterIsNotNull(paramAskDoctorsUseCase, "askDoctorsUseCase");
    askDoctorsUseCase = paramAskDoctorsUseCase;
    view = paramView;
  }
  
  // Accessors for the coroutine started by loadUrlInfo
  public static final AskDoctorsEntity access$getAskDoctorsEntity$p(AskDoctorsPresenter paramAskDoctorsPresenter)
  {
    return paramAskDoctorsPresenter.askDoctorsEntity;
  }
  
  public static final void access$setAskDoctorsEntity$p(AskDoctorsPresenter paramAskDoctorsPresenter, AskDoctorsEntity paramAskDoctorsEntity)
  {
    paramAskDoctorsPresenter.askDoctorsEntity = paramAskDoctorsEntity;
  }
  
  public static final AskDoctorsUseCase access$getAskDoctorsUseCase$p(AskDoctorsPresenter paramAskDoctorsPresenter)
  {
    return paramAskDoctorsPresenter.askDoctorsUseCase;
  }
  
  public static final AskDoctorsPresenter.View access$getView$p(AskDoctorsPresenter paramAskDoctorsPresenter)
  {
    return paramAskDoctorsPresenter.view;
  }
  
  public final Job loadUrlInfo(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "buttonType");
    return new LoadUrlInfoCoroutine(paramString, this).launch();
  }
  
  public final AskDoctorsEntity getAskDoctorsEntity()
  {
    return askDoctorsEntity;
  }
  
  public final void setAskDoctorsEntity(AskDoctorsEntity paramAskDoctorsEntity)
  {
    askDoctorsEntity = paramAskDoctorsEntity;
  }
  
  public final AskDoctorsUseCase getAskDoctorsUseCase()
  {
    return askDoctorsUseCase;
  }
  
  public final AskDoctorsPresenter.View getView()
  {
    return view;
  }
  
  public final void onDestroy()
  {
    view = null;
  }
  
  @Metadata(bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&J\b\u0010\u0007\u001a\u00020\u0003H&\u00a8\u0006\b", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/ask_doctors/AskDoctorsPresenter$View;",
          "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "goToSite", "", "url", "", "hideLoading",
          "showLoading", "app_release"}, k = 1, mv = {1, 1, 15})
  public static abstract interface View
    extends ErrorHanding
  {
    public abstract void hideLoading();
    
    public abstract void goToSite(String paramString);
    
    public abstract void showLoading();
    
    public abstract void dispatchErrorCompleted(ApiErrorType errorCode, String title, String message);
    
    final class DefaultImpls
    {
      public static void dismissError(AskDoctorsPresenter.View paramView)
      {
        ErrorHanding.DefaultImpls.dismissError(paramView);
      }
      
      public static void showErrorDialog(AskDoctorsPresenter.View paramView, ApiErrorType errorCode, String title, String message)
      {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ErrorHanding.DefaultImpls.showErrorDialog(paramView, errorCode, title, message);
      }
      
      public static void showErrorDialog(AskDoctorsPresenter.View paramView, ApiErrorType errorCode, String title, String message, String buttonText, boolean cancelable, boolean closable,
          Function0<Unit> closeButtonClicked)
      {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
        ErrorHanding.DefaultImpls.showErrorDialog(paramView, errorCode, title, message, buttonText, cancelable, closable, closeButtonClicked);
      }
      
      public static void showErrorDialog(AskDoctorsPresenter.View paramView, ApiErrorType errorCode, String title, String message, boolean cancelable,
          Function0<Unit> closeButtonClicked)
      {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
        ErrorHanding.DefaultImpls.showErrorDialog(paramView, errorCode, title, message, cancelable, closeButtonClicked);
      }
      
      public static void showErrorMessage(AskDoctorsPresenter.View paramView, String message)
      {
        ErrorHanding.DefaultImpls.showErrorMessage(paramView, message);
      }
      
      public static void showErrorScreen(AskDoctorsPresenter.View paramView, ApiErrorType errorCode, String title, String message)
      {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ErrorHanding.DefaultImpls.showErrorScreen(paramView, errorCode, title, message);
      }
    }
  }
}

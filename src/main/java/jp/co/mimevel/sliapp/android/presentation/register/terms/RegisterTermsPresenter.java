package jp.co.mimevel.sliapp.android.presentation.register.terms;

import auth.register.RegisterModule;
import auth.register.LabelWithCount;
import app.domain.datasource.UserInfoUseCase;
import app.domain.usecase.TermsUseCase;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;
import app.util.ApiErrorType;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001\u001dB\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bJ\u0016\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\fJ\u0016\u0010\u000e\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\fJ\u000e\u0010\u0011\u001a\u00020\n2\u0006\u0010\u0012\u001a\u00020\u0013J\u0016\u0010\u0014\u001a\u00020\n2\u0006\u0010\u0015\u001a\u00020\f2\u0006\u0010\u0016\u001a\u00020\fJ\u000e\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aJ\u0006\u0010\u001b\u001a\u00020\nJ\u000e\u0010\u001c\u001a\u00020\n2\u0006\u0010\u0004\u001a\u00020\u0005R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e"},
   d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/terms/RegisterTermsPresenter;", "", "termsUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/TermsUseCase;", "registerModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "view", "Ljp/co/mimevel/sliapp/android/presentation/register/terms/RegisterTermsPresenter$View;", "(Ljp/co/mimevel/sliapp/android/domain/usecases/TermsUseCase;Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;Ljp/co/mimevel/sliapp/android/presentation/register/terms/RegisterTermsPresenter$View;)V", "backKeyButtonClicked", "", "keyCode", "", "keyEventBackCode", "checkActivityResult", "requestCode", "resultCode", "checkBoxIsChecked", "isChecked", "", "checkScrollBarIsEnd", "scrollAreaHeight", "scrollMovedDistance", "loadTermsData", "Lkotlinx/coroutines/Job;", "userInfoRepository", "Ljp/co/mimevel/sliapp/android/domain/repository/UserInfoRepository;", "nextButtonClicked", "saveRegisterModule", "View", "app_release"},
   k = 1,
   mv = {1, 1, 15}
)
public final class RegisterTermsPresenter {
   private final TermsUseCase termsUseCase;
   private RegisterModule registerModule;
   private RegisterTermsPresenter.View view;

   public RegisterTermsPresenter(TermsUseCase termsUseCase, RegisterModule registerModule, RegisterTermsPresenter.View view) {
      Intrinsics.checkParameterIsNotNull(termsUseCase, "termsUseCase");
      Intrinsics.checkParameterIsNotNull(registerModule, "registerModule");
      this.termsUseCase = termsUseCase;
      this.registerModule = registerModule;
      this.view = view;
   }

   public static final TermsUseCase access$getTermsUseCase$p(RegisterTermsPresenter presenter) {
      return presenter.termsUseCase;
   }

   public static final RegisterTermsPresenter.View access$getView$p(RegisterTermsPresenter presenter) {
      return presenter.view;
   }

   public final Job loadTermsData(UserInfoUseCase userInfoRepository) {
      Intrinsics.checkParameterIsNotNull(userInfoRepository, "userInfoRepository");
      return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadTermsDataCoroutine(this, userInfoRepository, null));
   }

   public final void nextButtonClicked() {
      RegisterTermsPresenter.View currentView = this.view;
      if(currentView != null) {
         currentView.gotoIdentification(this.registerModule);
      }

   }

   public final void backKeyButtonClicked(int keyCode, int keyEventBackCode) {
      if(keyCode == keyEventBackCode) {
         RegisterTermsPresenter.View currentView = this.view;
         if(currentView != null) {
            currentView.backToFirst(this.registerModule);
         }
      }

   }

   public final void saveRegisterModule(RegisterModule registerModule) {
      Intrinsics.checkParameterIsNotNull(registerModule, "registerModule");
      this.registerModule = registerModule;
   }

   public final void checkBoxIsChecked(boolean isChecked) {
      RegisterTermsPresenter.View currentView;
      if(isChecked) {
         currentView = this.view;
         if(currentView != null) {
            currentView.checkBoxChedked();
         }
      } else {
         currentView = this.view;
         if(currentView != null) {
            currentView.checkBoxNotChedked();
         }
      }

   }

   public final void checkActivityResult(int requestCode, int resultCode) {
      if(requestCode == 100 && resultCode == 101) {
         RegisterTermsPresenter.View currentView = this.view;
         if(currentView != null) {
            currentView.getRegisterModuleFromIntent();
         }
      }

   }

   public final void checkScrollBarIsEnd(int scrollAreaHeight, int scrollMovedDistance) {
      if(scrollAreaHeight == scrollMovedDistance) {
         RegisterTermsPresenter.View currentView = this.view;
         if(currentView != null) {
            currentView.setTermsCheckboxClickable();
         }
      }

   }

   @Metadata(
      bv = {1, 0, 3},
      d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&J\b\u0010\u0007\u001a\u00020\u0003H&J\b\u0010\b\u001a\u00020\u0003H&J\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\n\u001a\u00020\u0003H&J\u0010\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\rH&\u00a8\u0006\u000e"},
      d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/terms/RegisterTermsPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "backToFirst", "", "registerModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "checkBoxChedked", "checkBoxNotChedked", "getRegisterModuleFromIntent", "gotoIdentification", "setTermsCheckboxClickable", "termsDataBinding", "registerTermsModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterTermsModule;", "app_release"},
      k = 1,
      mv = {1, 1, 15}
   )
   public interface View extends ErrorHanding {
      void termsDataBinding(LabelWithCount registerTermsModule);

      void backToFirst(RegisterModule registerModule);

      void setTermsCheckboxClickable();

      void getRegisterModuleFromIntent();

      void gotoIdentification(RegisterModule registerModule);

      void checkBoxChedked();

      void checkBoxNotChedked();

      public static final class DefaultImpls {
         public static void showErrorDialog(RegisterTermsPresenter.View view, ApiErrorType errorCode, String firstText, String secondText) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            ErrorHanding.DefaultImpls.showErrorDialog(view, errorCode, firstText, secondText);
         }

         public static void showErrorDialogWithOptions(RegisterTermsPresenter.View view, ApiErrorType errorCode, String firstText, String secondText, String thirdText, boolean firstFlag, boolean secondFlag, Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            ErrorHanding.DefaultImpls.showErrorDialogWithOptions(view, errorCode, firstText, secondText, thirdText, firstFlag, secondFlag, closeButtonClicked);
         }

         public static void showErrorDialogWithClose(RegisterTermsPresenter.View view, ApiErrorType errorCode, String firstText, String secondText, boolean flag, Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            ErrorHanding.DefaultImpls.showErrorDialogWithClose(view, errorCode, firstText, secondText, flag, closeButtonClicked);
         }

         public static void showErrorMessage(RegisterTermsPresenter.View view, String message) {
            ErrorHanding.DefaultImpls.showErrorMessage(view, message);
         }

         public static void showErrorSnackbar(RegisterTermsPresenter.View view, ApiErrorType errorCode, String firstText, String secondText) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            ErrorHanding.DefaultImpls.showErrorSnackbar(view, errorCode, firstText, secondText);
         }

         public static void hideErrorDialog(RegisterTermsPresenter.View view) {
            ErrorHanding.DefaultImpls.hideErrorDialog(view);
         }
      }
   }
}

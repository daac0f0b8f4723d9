package jp.co.mimevel.sliapp.android.presentation.register.onetime_password_authen_error;

import kotlin.Metadata;

import auth.register.RegisterIdPasswordModule;
import auth.register.RegisterIdentificationModule;
import auth.register.RegisterModule;
import auth.register.RegisterOneTimePasswordModule;
import auth.register.RegisterUserInfoConfirmModule;
import auth.register.RegisterUserInfoModule;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0013B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0011\u001a\u00020\u0012R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014",
        d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/onetime_password_authen_error/OneTimePasswordAuthenticationErrorPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/register/onetime_password_authen_error/OneTimePasswordAuthenticationErrorPresenter$View;", "(Ljp/co/mimevel/sliapp/android/presentation/register/onetime_password_authen_error/OneTimePasswordAuthenticationErrorPresenter$View;)V", "oneTimePasswordModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterOneTimePasswordModule;", "registerIdPasswordModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterIdPasswordModule;", "registerIdentificationModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterIdentificationModule;", "registerModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "registerUserInfoConfirmModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterUserInfoConfirmModule;", "registerUserInfoModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterUserInfoModule;", "backToUserIdentificationButtonClicked", "", "View", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class OneTimePasswordAuthenticationErrorPresenter {
   private OneTimePasswordAuthenticationErrorPresenter.View view;
   private RegisterModule registerModule;
   private RegisterIdentificationModule registerIdentificationModule;
   private RegisterUserInfoModule registerUserInfoModule;
   private RegisterIdPasswordModule registerIdPasswordModule;
   private RegisterUserInfoConfirmModule registerUserInfoConfirmModule;
   private RegisterOneTimePasswordModule oneTimePasswordModule;

   public OneTimePasswordAuthenticationErrorPresenter(View v) {
      this.view = v;
      this.registerIdentificationModule = new RegisterIdentificationModule("", "", "", "", "", "", "");
      this.registerUserInfoModule = new RegisterUserInfoModule("", "", "", "", "");
      this.registerIdPasswordModule = new RegisterIdPasswordModule("", "", "");
      this.registerUserInfoConfirmModule = new RegisterUserInfoConfirmModule("", "", "", "", "", "", "", "", "");
      this.oneTimePasswordModule = new RegisterOneTimePasswordModule("");
      this.registerModule = new RegisterModule(this.registerIdentificationModule, this.registerUserInfoModule, this.registerIdPasswordModule, this.registerUserInfoConfirmModule, this.oneTimePasswordModule);
   }

   public final void backToUserIdentificationButtonClicked() {
      View v = this.view;
      if(v != null) {
         v.gotoUserIdentification(this.registerModule);
      }

   }

   public interface View {
      void gotoUserIdentification(RegisterModule registerModule);
   }
}

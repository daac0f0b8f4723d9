package jp.co.mimevel.sliapp.android.presentation.register.onetime_password_authen_error;

import android.view.View;

import e.Unit;
import e.f.a.Function1;
import e.f.b.Intrinsics;
import e.f.b.Lambda;

/**
 * Click action for the back button on the authentication error screen, sending the user back to
 * identification.
 */
final class BackButtonClickAction extends Lambda implements Function1 {
   final OneTimePasswordAuthenticationErrorActivity activity;

   BackButtonClickAction(OneTimePasswordAuthenticationErrorActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void onBackButtonClicked(View it) {
      // Fails fast if the clicked view is null.
      Intrinsics.b(it, "it");
      OneTimePasswordAuthenticationErrorActivity.getPresenter(this.activity).backToUserIdentificationButtonClicked();
   }

   @Override
   public Object invoke(Object view) {
      this.onBackButtonClicked((View)view);
      return Unit.a;
   }
}

/*
 * One-argument callback given to setSafeOnClickListener by the authentication error activity; on
 * invocation it casts the argument to a View, checks it is non-null and tells the activity's
 * presenter to go back to user identification.
 */
package jp.co.mimevel.sliapp.android.presentation.register.onetime_password_authen_error;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BackButtonClickAction extends Lambda implements Function1 {
   final OneTimePasswordAuthenticationErrorActivity activity;

   BackButtonClickAction(OneTimePasswordAuthenticationErrorActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void onBackButtonClicked(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      OneTimePasswordAuthenticationErrorActivity.getPresenter(this.activity).backToUserIdentificationButtonClicked();
   }

   @Override
   public Object invoke(Object view) {
      // An argument that is not a View fails this cast with ClassCastException.
      this.onBackButtonClicked((View)view);
      return Unit.INSTANCE;
   }
}

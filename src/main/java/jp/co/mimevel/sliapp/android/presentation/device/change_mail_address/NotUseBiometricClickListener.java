/*
 * Turns a click on the not-use-biometric button into a Kotlin one-argument function for
 * setSafeOnClickListener. Each click goes to the presenter's doNotChangeButtonClick, which leads
 * to the top page.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_mail_address;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NotUseBiometricClickListener extends Lambda implements Function1 {
   NotUseBiometricClickListener(DeviceChangeMailaddressChangeConfirmActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object p1) {
      this.onClick((View)p1);
      return Unit.INSTANCE;
   }

   public final void onClick(View it) {
      DeviceChangeMailaddressChangeConfirmActivity.getMailaddressPresenter(this.activity).doNotChangeButtonClick();
   }

   final DeviceChangeMailaddressChangeConfirmActivity activity;
}

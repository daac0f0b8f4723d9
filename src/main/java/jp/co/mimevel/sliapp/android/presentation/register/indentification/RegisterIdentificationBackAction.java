/*
 * Wraps the identification screen's back action as a one-argument Kotlin function, so it can be
 * passed where a Function1 taking the clicked View is expected. Invoking it calls the presenter's
 * back and returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RegisterIdentificationBackAction extends Lambda implements Function1 {
  final RegisterIdentificationActivity activity;

  RegisterIdentificationBackAction(RegisterIdentificationActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object p1) {
    // The argument is cast to View and handed on, but navigateBack does not use it.
    navigateBack((View) p1);
    return Unit.INSTANCE;
  }

  public final void navigateBack(View it) {
    RegisterIdentificationActivity.presenterOf(this.activity).back();
  }
}

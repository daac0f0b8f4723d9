/*
 * Wraps the identification screen's cancel action as a one-argument Kotlin function taking the
 * clicked View. Invoking it calls the presenter's cancel and returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RegisterIdentificationCancelAction extends Lambda implements Function1 {
  final RegisterIdentificationActivity activity;

  RegisterIdentificationCancelAction(RegisterIdentificationActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object p1) {
    // The view argument is cast and passed on, but cancel ignores it.
    cancel((View) p1);
    return Unit.INSTANCE;
  }

  public final void cancel(View it) {
    RegisterIdentificationActivity.presenterOf(this.activity).cancel();
  }
}

/*
 * Packages a logging call as a no-argument Kotlin function. When it is invoked, it passes the
 * event name fixed at construction and the activity's simple class name to the presenter's log.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RegisterIdentificationLogAction extends Lambda<Unit> implements Function0<Unit> {
  final RegisterIdentificationActivity activity;
  final String eventName;

  RegisterIdentificationLogAction(RegisterIdentificationActivity activity, String eventName) {
    super(0);
    this.activity = activity;
    this.eventName = eventName;
  }

  @Override
  public Unit invoke() {
    logEvent();
    return Unit.INSTANCE;
  }

  public final void logEvent() {
    RegisterIdentificationPresenter presenter = RegisterIdentificationActivity.presenterOf(this.activity);
    String event = this.eventName;
    // getClass reads the runtime class, so a subclass of the activity would log its own name.
    String simpleName = this.activity.getClass().getSimpleName();
    presenter.log(event, simpleName);
  }
}

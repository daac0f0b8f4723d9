/*
 * Collects the invite code, web service ID and web service password from the identification screen
 * and passes them to the presenter's submitWithCode. Two fixed integer arguments come before them.
 * It is wrapped as a one-argument Kotlin function taking the clicked View, which it ignores.
 * Unlike the submit action, it reads no radio button and shows no activity indicator.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import android.view.View;

import app.resources.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class RegisterIdentificationSubmitWithCodeAction extends Lambda implements Function1 {
  final RegisterIdentificationActivity activity;

  RegisterIdentificationSubmitWithCodeAction(RegisterIdentificationActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object p1) {
    submitWithCode((View) p1);
    return Unit.INSTANCE;
  }

  public final void submitWithCode(View it) {
    RegisterIdentificationPresenter presenter = RegisterIdentificationActivity.presenterOf(this.activity);
    EditTextCommon inviteText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationInviteEditText);
    String inviteCode = String.valueOf(inviteText.getText());
    EditTextCommon webServiceIdText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServiceIdEditText);
    String webServiceId = String.valueOf(webServiceIdText.getText());
    EditTextCommon webServicePwdText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText);
    // Both leading arguments are the literal 4, and the presenter defines their meaning. The
    // strings follow in the order invite code, web service ID, web service password.
    presenter.submitWithCode(4, 4, inviteCode, webServiceId, String.valueOf(webServicePwdText.getText()));
  }
}

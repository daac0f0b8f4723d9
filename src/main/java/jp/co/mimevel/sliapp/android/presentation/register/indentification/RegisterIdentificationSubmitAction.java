/*
 * Submits the identification form as a one-argument Kotlin function taking the clicked View, which
 * it ignores. It shows the activity indicator, reads whether the invite code radio button is
 * checked, and collects the invite code, web service ID and web service password as strings. All
 * four values go to the presenter's submit.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import android.view.View;
import android.widget.RadioButton;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class RegisterIdentificationSubmitAction extends Lambda implements Function1 {
  final RegisterIdentificationActivity activity;

  RegisterIdentificationSubmitAction(RegisterIdentificationActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object p1) {
    submitRegistration((View) p1);
    return Unit.INSTANCE;
  }

  public final void submitRegistration(View it) {
    // The indicator is shown first so it is visible while the presenter handles the submission.
    // This action never hides it.
    ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
    RadioButton radioButton = (RadioButton) this.activity.findViewCached(ViewIds.registerIdentificationIvCodeRadioButton);
    radioButton.isChecked();
    RegisterIdentificationPresenter presenter = RegisterIdentificationActivity.presenterOf(this.activity);
    RadioButton registerIdentificationIvCodeRadioButton = (RadioButton) this.activity.findViewCached(ViewIds.registerIdentificationIvCodeRadioButton);
    // Only this checked state tells the presenter which choice was made. All three text values are
    // read and sent whatever the state is, so the presenter decides which of them apply.
    boolean isChecked = registerIdentificationIvCodeRadioButton.isChecked();
    EditTextCommon inviteText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationInviteEditText);
    String inviteCode = String.valueOf(inviteText.getText());
    EditTextCommon webServiceIdText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServiceIdEditText);
    String webServiceId = String.valueOf(webServiceIdText.getText());
    EditTextCommon webServicePwdText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText);
    // Arguments go in the order checked state, invite code, web service ID, web service password.
    // String.valueOf yields "null" for a null Editable.
    presenter.submit(isChecked, inviteCode, webServiceId, String.valueOf(webServicePwdText.getText()));
  }
}

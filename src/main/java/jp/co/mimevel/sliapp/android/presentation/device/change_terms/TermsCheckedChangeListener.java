/*
 * Reacts to the terms checkbox changing state. It tells the presenter the new state, so the
 * matching checked or not-checked view callback runs, and it enables the next button only while
 * the box is checked.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.widget.Button;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton;

import app.resources.ViewIds;

final class TermsCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final DeviceChangeTermsActivity activity;

  TermsCheckedChangeListener(DeviceChangeTermsActivity paramDeviceChangeTermsActivity)
  {
    activity = paramDeviceChangeTermsActivity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    DeviceChangeTermsActivity.access$getPresenter$p(activity).checkBoxIsChecked(paramBoolean);
    Button localButton = (NavigationButton)activity.findView(ViewIds.deviceChangeTermsNextButton);
    Intrinsics.checkExpressionValueIsNotNull(localButton, "deviceChangeTermsNextButton");
    // Unchecking disables the button again, so the next step can't be reached without a checked
    // box.
    localButton.setEnabled(paramBoolean);
  }
}

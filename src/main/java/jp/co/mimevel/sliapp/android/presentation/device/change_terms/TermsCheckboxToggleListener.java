/*
 * Click listener that flips the terms checkbox to the opposite of its current state. The checkbox
 * is looked up again through the activity on every click.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;

final class TermsCheckboxToggleListener
  implements View.OnClickListener
{
  final DeviceChangeTermsActivity activity;

  TermsCheckboxToggleListener(DeviceChangeTermsActivity paramDeviceChangeTermsActivity)
  {
    activity = paramDeviceChangeTermsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    CheckBox checkBox = (CheckBox)activity.findView(ViewIds.deviceChangeTermsCheckbox);
    Intrinsics.checkExpressionValueIsNotNull(checkBox, "deviceChangeTermsCheckbox");
    CheckBox localCheckBox = (CheckBox)activity.findView(ViewIds.deviceChangeTermsCheckbox);
    Intrinsics.checkExpressionValueIsNotNull(localCheckBox, "deviceChangeTermsCheckbox");
    // XOR with true negates the flag, so a checked box becomes unchecked and an unchecked one
    // checked. A real change in state also fires the box's checked-change listener.
    checkBox.setChecked(localCheckBox.isChecked() ^ true);
  }
}

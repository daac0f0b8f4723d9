/*
 * Click listener that closes the terms screen by calling finish() on the activity, whatever the
 * checkbox or scroll state is.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.view.View;

final class CloseButtonListener
  implements View.OnClickListener
{
  final DeviceChangeTermsActivity activity;

  CloseButtonListener(DeviceChangeTermsActivity paramDeviceChangeTermsActivity)
  {
    activity = paramDeviceChangeTermsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    activity.finish();
  }
}

package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.os.SystemClock;

final class TouchSequenceRunnable
  implements Runnable
{
  final DeviceChangeTermsActivity activity;

  TouchSequenceRunnable(DeviceChangeTermsActivity paramDeviceChangeTermsActivity)
  {
    activity = paramDeviceChangeTermsActivity;
  }
  
  @Override
  public final void run()
  {
    // simulates a tap on the terms scroll view with a down/up pair sharing one down time
    long l = SystemClock.uptimeMillis();
    // Down is queued before up on the UI thread, so they are delivered in that order.
    activity.runOnUiThread(new TouchDownRunnable(this, l));
    activity.runOnUiThread(new TouchUpRunnable(this, l));
  }
}

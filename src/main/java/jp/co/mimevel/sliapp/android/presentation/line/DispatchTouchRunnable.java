package jp.co.mimevel.sliapp.android.presentation.line;

import android.os.SystemClock;

  // Sends a down event followed by an up event to the terms scroll view on the UI thread.
  final class DispatchTouchRunnable implements Runnable {
      final AddLinePersonInChargeActivity activity;

      DispatchTouchRunnable(AddLinePersonInChargeActivity activity) {
         this.activity = activity;
      }

      @Override
      public final void run() {
         // One time value serves both events so they form a single gesture.
         long downTime = SystemClock.uptimeMillis();
         // Down is posted before up, so the UI thread delivers them in that order.
         this.activity.runOnUiThread(new DispatchDownEventRunnable(this, downTime));
         this.activity.runOnUiThread(new DispatchUpEventRunnable(this, downTime));
      }
  }

package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.os.SystemClock;

// Sends a down/up touch pair to the terms scroll view on the UI thread.
final class ScrollTouchRunnable implements Runnable {
   final RegisterTermsActivity activity;

   ScrollTouchRunnable(RegisterTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Both events share this start time, and posting down before up keeps them in order on the
      // UI thread.
      long downTime = SystemClock.uptimeMillis();
      this.activity.runOnUiThread(new ActionDownRunnable(this, downTime));
      this.activity.runOnUiThread(new ActionUpRunnable(this, downTime));
   }
}

/*
 * Injects a synthetic ACTION_DOWN into the terms scroll view. ScrollTouchRunnable builds this and
 * an ActionUpRunnable with one downTime and passes both to runOnUiThread, down first, so the view
 * receives a complete tap.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;
import kotlin.jvm.internal.Intrinsics;

final class ActionDownRunnable implements Runnable {
   final ScrollTouchRunnable owner;
   /**
    * Uptime in milliseconds, read once by ScrollTouchRunnable; the up event must carry the same
    * value.
    */
   final long downTime;

   ActionDownRunnable(ScrollTouchRunnable owner, long downTime) {
      this.owner = owner;
      this.downTime = downTime;
   }

   @Override
   public final void run() {
      // ACTION_DOWN at (0, 0) with the shared downTime, so the later up event forms
      // one gesture with it.
      MotionEvent event = MotionEvent.obtain(this.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
      Intrinsics.checkExpressionValueIsNotNull(event, "MotionEvent.obtain(downT\u2026t.ACTION_DOWN, 0f, 0f, 0)");
      ((TermsScrollView)this.owner.activity.findViewCached(ViewIds.registerTermsContentScrollView)).dispatchTouchEvent(event);
   }
}

/*
 * Injects the ACTION_UP that closes the gesture started by ActionDownRunnable. It follows the down
 * event because ScrollTouchRunnable hands it to runOnUiThread second.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;
import kotlin.jvm.internal.Intrinsics;

final class ActionUpRunnable implements Runnable {
   final ScrollTouchRunnable owner;
   final long downTime;

   ActionUpRunnable(ScrollTouchRunnable owner, long downTime) {
      this.owner = owner;
      this.downTime = downTime;
   }

   @Override
   public final void run() {
      // ACTION_UP with the same downTime as the matching down event, closing the
      // gesture.
      MotionEvent event = MotionEvent.obtain(this.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0F, 0.0F, 0);
      // Like the down event, it sits at (0, 0). The check throws if obtain returned null, before
      // anything is dispatched.
      Intrinsics.checkExpressionValueIsNotNull(event, "MotionEvent.obtain(downT\u2026ent.ACTION_UP, 0f, 0f, 0)");
      ((TermsScrollView)this.owner.activity.findViewCached(ViewIds.registerTermsContentScrollView)).dispatchTouchEvent(event);
   }
}

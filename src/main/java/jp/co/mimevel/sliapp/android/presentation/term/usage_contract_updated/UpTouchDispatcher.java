/*
 * Runnable run on the UI thread that dispatches a synthetic ACTION_UP to the terms scroll view. It
 * completes the gesture that the paired down dispatcher opened, because the creating task queues
 * it after the down.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

final class UpTouchDispatcher implements Runnable {
   UpTouchDispatcher(TouchSimulationTask task, long downTime) {
      this.task = task;
      this.downTime = downTime;
   }

   @Override
   public final void run() {
      // ACTION_UP and reuses the down event's downTime, closing the gesture the down
      // dispatcher started.
      MotionEvent event = MotionEvent.obtain(this.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0F, 0.0F, 0);
      Intrinsics.checkExpressionValueIsNotNull(event, "MotionEvent.obtain(downT\u2026ent.ACTION_UP, 0f, 0f, 0)");
      ((TermsScrollView)this.task.activity.findViewCached(ViewIds.registerTermsContentScrollView)).dispatchTouchEvent(event);
   }

   final TouchSimulationTask task;
   /**
    * The same uptime the paired down event used, so the view treats both as one gesture.
    */
   final long downTime;
}

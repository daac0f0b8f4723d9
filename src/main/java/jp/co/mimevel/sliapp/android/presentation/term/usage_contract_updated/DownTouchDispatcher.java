/*
 * Runnable run on the UI thread that builds a synthetic ACTION_DOWN event and dispatches it to the
 * terms scroll view, found through the activity's view cache. The task that creates it also queues
 * an up dispatcher with the same downTime right after it, so the UI queue delivers down before up.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

final class DownTouchDispatcher implements Runnable {
   DownTouchDispatcher(TouchSimulationTask task, long downTime) {
      this.task = task;
      this.downTime = downTime;
   }

   @Override
   public final void run() {
      // ACTION_DOWN at the view's origin; it shares downTime with the matching up
      // event so both form one gesture.
      MotionEvent event = MotionEvent.obtain(this.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
      Intrinsics.checkExpressionValueIsNotNull(event, "MotionEvent.obtain(downT\u2026t.ACTION_DOWN, 0f, 0f, 0)");
      ((TermsScrollView)this.task.activity.findViewCached(ViewIds.registerTermsContentScrollView)).dispatchTouchEvent(event);
   }

   final TouchSimulationTask task;
   /**
    * Uptime taken once by the creating task and shared with the up event.
    */
   final long downTime;
}

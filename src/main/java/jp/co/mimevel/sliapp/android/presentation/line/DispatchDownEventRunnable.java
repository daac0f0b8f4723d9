/*
 * DispatchTouchRunnable posts this to the UI thread, where it builds an ACTION_DOWN event and
 * dispatches it to the terms scroll view. Its paired up-event runnable is posted right after it
 * with the same downTime.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

import kotlin.jvm.internal.Intrinsics;

  final class DispatchDownEventRunnable implements Runnable {
      /**
       * Uptime in milliseconds, read once by DispatchTouchRunnable before either event is posted.
       */
      final long downTime;
      final DispatchTouchRunnable owner;

      DispatchDownEventRunnable(DispatchTouchRunnable dispatchTouchRunnable, long downTime) {
         this.owner = dispatchTouchRunnable;
         this.downTime = downTime;
      }

      @Override
      public final void run() {
         // ACTION_DOWN at coordinates 0,0 with no meta state; sharing downTime with
         // the up event ties both into one gesture.
         MotionEvent event = MotionEvent.obtain(this.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
         // Throws if obtain hands back null, so the cast and dispatch below always get an event.
         Intrinsics.checkExpressionValueIsNotNull(event, "MotionEvent.obtain(downT…t.ACTION_DOWN, 0f, 0f, 0)");
         ((TermsScrollView)owner.activity.findViewCached(ViewIds.lineAddTermsContentScrollView)).dispatchTouchEvent(event);
      }
  }

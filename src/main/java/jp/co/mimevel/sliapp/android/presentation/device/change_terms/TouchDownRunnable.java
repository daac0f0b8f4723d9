/*
 * Runnable run on the UI thread that gives the terms scroll view a synthetic ACTION_DOWN at (0,
 * 0), with no meta state. It uses the down time captured by its owning TouchSequenceRunnable.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.os.SystemClock;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

import app.resources.ViewIds;

final class TouchDownRunnable
  implements Runnable
{
  final TouchSequenceRunnable owner;
  final long downTime;

  TouchDownRunnable(TouchSequenceRunnable paramTouchSequenceRunnable, long paramLong)
  {
    owner = paramTouchSequenceRunnable;
    downTime = paramLong;
  }
  
  @Override
  public final void run()
  {
    // ACTION_DOWN; the event time is read when this runs, so it is never earlier than
    // the shared down time.
    MotionEvent localMotionEvent = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
    // The event goes straight to the scroll view, found through the owner's activity, as if a
    // finger had landed at the view's top-left corner.
    Intrinsics.checkExpressionValueIsNotNull(localMotionEvent, "MotionEvent.obtain(downT…t.ACTION_DOWN, 0f, 0f, 0)");
    ((TermsScrollView)owner.activity.findView(ViewIds.deviceChangeTermsContentScrollView)).dispatchTouchEvent(localMotionEvent);
  }
}

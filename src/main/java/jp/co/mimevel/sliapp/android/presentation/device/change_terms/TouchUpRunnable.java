/*
 * Second half of the synthetic tap, queued after TouchDownRunnable. It sends the terms scroll view
 * an ACTION_UP at the same (0, 0) position, ending the gesture that TouchSequenceRunnable started.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.os.SystemClock;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

import app.resources.ViewIds;

final class TouchUpRunnable
  implements Runnable
{
  final TouchSequenceRunnable owner;
  final long downTime;

  TouchUpRunnable(TouchSequenceRunnable paramTouchSequenceRunnable, long paramLong)
  {
    owner = paramTouchSequenceRunnable;
    downTime = paramLong;
  }
  
  @Override
  public final void run()
  {
    // ACTION_UP; it reuses the down time of the paired down event so the view treats
    // both as one gesture.
    MotionEvent localMotionEvent = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0F, 0.0F, 0);
    // Dispatched straight to the scroll view, which lifts the touch that the down event placed at
    // its top-left corner.
    Intrinsics.checkExpressionValueIsNotNull(localMotionEvent, "MotionEvent.obtain(downT…ent.ACTION_UP, 0f, 0f, 0)");
    ((TermsScrollView)owner.activity.findView(ViewIds.deviceChangeTermsContentScrollView)).dispatchTouchEvent(localMotionEvent);
  }
}

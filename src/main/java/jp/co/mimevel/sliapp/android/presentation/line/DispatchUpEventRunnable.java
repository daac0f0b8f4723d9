/*
 * Second half of the synthetic tap: DispatchTouchRunnable posts this to the UI thread after the
 * down runnable, so it runs second and sends ACTION_UP to the terms scroll view.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

import kotlin.jvm.internal.Intrinsics;

final class DispatchUpEventRunnable implements Runnable {
    final long downTime;
    /**
     * Held only to reach the activity, which is used for the view lookup.
     */
    final DispatchTouchRunnable owner;

    DispatchUpEventRunnable(DispatchTouchRunnable dispatchTouchRunnable, long downTime) {
        this.owner = dispatchTouchRunnable;
        this.downTime = downTime;
    }

    @Override
    public final void run() {
        // ACTION_UP; the event time is read again, so it is never earlier than the
        // shared downTime.
        MotionEvent event = MotionEvent.obtain(this.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
        // Throws if obtain hands back null, so an event is always dispatched.
        Intrinsics.checkExpressionValueIsNotNull(event, "MotionEvent.obtain(downT…ent.ACTION_UP, 0f, 0f, 0)");
        ((TermsScrollView) this.owner.activity.findViewCached(ViewIds.lineAddTermsContentScrollView)).dispatchTouchEvent(event);
    }
}

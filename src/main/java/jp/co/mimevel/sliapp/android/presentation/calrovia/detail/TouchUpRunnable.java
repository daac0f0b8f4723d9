/*
 * Runnable that finishes the simulated tap by dispatching an ACTION_UP event to the detail web
 * view.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.resources.ViewIds;

final class TouchUpRunnable implements Runnable {
    final TouchSimulationRunnable owner;
    final long downTime;

    TouchUpRunnable(TouchSimulationRunnable owner, long downTime) {
        this.owner = owner;
        this.downTime = downTime;
    }

    @Override
    public final void run() {
        // Reuses the down event's downTime so the pair forms one gesture; position is 0,0 with no
        // meta state.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0);
        ((WebView) owner.activity.findViewCached(ViewIds.calroviaDetailWebView)).dispatchTouchEvent(event);
    }
}

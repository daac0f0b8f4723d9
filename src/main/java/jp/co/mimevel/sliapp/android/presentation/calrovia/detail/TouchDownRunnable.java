package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.resources.ViewIds;

/**
 * Dispatches a synthetic ACTION_DOWN at the web view's top-left corner (0,0); downTime must match
 * the paired up event so the view treats both as one gesture.
 */
final class TouchDownRunnable implements Runnable {
    final TouchSimulationRunnable owner;
    final long downTime;

    TouchDownRunnable(TouchSimulationRunnable owner, long downTime) {
        this.owner = owner;
        this.downTime = downTime;
    }

    @Override
    public final void run() {
        // Event time comes from the uptime clock, the same clock the caller used for downTime.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0);
        ((WebView) owner.activity.findViewCached(ViewIds.calroviaDetailWebView)).dispatchTouchEvent(event);
    }
}

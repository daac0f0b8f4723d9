package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.os.SystemClock;

// Simulates a tap on the web view by posting a down and an up event with the same down time.
final class TouchSimulationRunnable implements Runnable {
    final CalroviaDetailActivity activity;

    TouchSimulationRunnable(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both events share this one downTime so the web view pairs them into one tap.
        long downTime = SystemClock.uptimeMillis();
        activity.runOnUiThread(new TouchDownRunnable(this, downTime));
        // Posted after the down runnable, so the up event is dispatched second.
        activity.runOnUiThread(new TouchUpRunnable(this, downTime));
    }
}

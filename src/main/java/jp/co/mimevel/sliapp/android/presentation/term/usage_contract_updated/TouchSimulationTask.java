package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.os.SystemClock;

// Sends a synthetic down/up touch pair to the terms scroll view on the UI thread.
final class TouchSimulationTask implements Runnable {
   TouchSimulationTask(UsageContractUpdatedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Runs on a worker thread; both dispatchers are queued on the UI thread in order, so down
      // always arrives before up.
      long downTime = SystemClock.uptimeMillis();
      this.activity.runOnUiThread(new DownTouchDispatcher(this, downTime));
      this.activity.runOnUiThread(new UpTouchDispatcher(this, downTime));
   }

   final UsageContractUpdatedActivity activity;
}

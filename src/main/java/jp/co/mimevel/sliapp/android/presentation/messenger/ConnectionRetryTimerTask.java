/*
 * A Timer task that on each run posts PresenterUpdateRunnable to the presenter's activity. From
 * there the view is asked to show the delete-message error without a code.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.TimerTask;

public final class ConnectionRetryTimerTask extends TimerTask {
   final MessengerPresenter presenter;

   ConnectionRetryTimerTask(MessengerPresenter presenter) {
      super();
      this.presenter = presenter;
   }

   @Override
   public void run() {
      MessengerActivity activity = MessengerPresenter.getActivity(this.presenter);
      // TimerTask.run executes on the Timer's own thread, so the view work has to be moved onto
      // the UI thread.
      activity.runOnUiThread(new PresenterUpdateRunnable(this));
   }
}

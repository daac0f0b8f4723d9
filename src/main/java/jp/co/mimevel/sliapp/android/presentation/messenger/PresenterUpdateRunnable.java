/*
 * Posted by ConnectionRetryTimerTask onto the UI thread. It asks the presenter's view, if
 * attached, to show the delete-message error with no error code.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

final class PresenterUpdateRunnable implements Runnable {
   final jp.co.mimevel.sliapp.android.presentation.messenger.ConnectionRetryTimerTask task;

   PresenterUpdateRunnable(jp.co.mimevel.sliapp.android.presentation.messenger.ConnectionRetryTimerTask task) {
      super();
      this.task = task;
   }

   @Override
   public final void run() {
      MessengerPresenter.MessengerView view = MessengerPresenter.getView(this.task.presenter);
      if (view != null) {
         // The cast null selects the Integer parameter, so the view is called with a null code.
         view.showDeleteMessageError((Integer)null);
      }

   }
}

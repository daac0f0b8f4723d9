/*
 * Runs for a presenter and asks its view, if one is still attached, to store its send-failed
 * message. With no view it does nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

final class PresenterDetachRunnable implements Runnable {
   final MessengerPresenter presenter;

   PresenterDetachRunnable(MessengerPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void run() {
      MessengerPresenter.MessengerView view = MessengerPresenter.getView(this.presenter);
      if (view != null) {
         view.storeSendFailedMessage();
      }

   }
}

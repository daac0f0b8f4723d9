package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

/**
 * Attach button handler. It closes the presenter.
 */
final class AttachClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   AttachClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.getPresenter().close();
   }
}

package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

/**
 * Cancel button of the popup on another member's message: the presenter closes the popup.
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

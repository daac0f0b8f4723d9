/*
 * Click handler that, whatever its name, passes the popup's current message id to the presenter's
 * copyMessage.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

final class ShareMessageClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   ShareMessageClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MessengerPresenter presenter = this.activity.getPresenter();
      MessengerActivity activity = this.activity;
      presenter.copyMessage(activity.getPopupMessageId());
   }
}

/*
 * Click handler that passes the message id currently stored for the activity's popup to the
 * presenter's copyMessage.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

final class CopyMessageClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   CopyMessageClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MessengerPresenter presenter = this.activity.getPresenter();
      MessengerActivity activity = this.activity;
      // The id is read at click time, so it is whichever message the popup was last opened for.
      presenter.copyMessage(activity.getPopupMessageId());
   }
}

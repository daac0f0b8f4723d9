/*
 * Click handler that shows the activity indicator on the activity, then passes the popup's message
 * id to the presenter's reply.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

import app.util.ActivityIndicatorUtil;

final class ReplyClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   ReplyClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
      this.activity.getPresenter().reply(this.activity.getPopupMessageId());
   }
}

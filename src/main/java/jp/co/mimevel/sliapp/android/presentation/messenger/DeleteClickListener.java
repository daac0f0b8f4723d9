/*
 * Click handler that first shows the activity indicator on the activity and then passes the
 * popup's message id to the presenter's reply method.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

import app.util.ActivityIndicatorUtil;

final class DeleteClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   DeleteClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The indicator goes up before the request starts, so it is already visible while the
      // presenter works.
      ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
      this.activity.getPresenter().reply(this.activity.getPopupMessageId());
   }
}

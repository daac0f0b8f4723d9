/*
 * Swipe-to-refresh handler. It marks the activity as pulled down, then asks the presenter to
 * refresh with the presenter's last request id and the activity's current document ids.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final MessengerActivity activity;

   RefreshListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      // The flag is set before refresh is called, so it is already true while the refresh runs.
      this.activity.setPullDownFg(true);
      this.activity.getPresenter().refresh(this.activity.getPresenter().getLastRequestId(), this.activity.getDocumentIds());
   }
}

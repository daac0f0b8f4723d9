/*
 * Click handler that, whatever its name, only asks the activity's presenter to close.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

final class ReconnectClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   ReconnectClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.getPresenter().close();
   }
}

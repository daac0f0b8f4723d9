/*
 * Click handler whose only action is to ask the activity's presenter to close.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   ExitClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.getPresenter().close();
   }
}

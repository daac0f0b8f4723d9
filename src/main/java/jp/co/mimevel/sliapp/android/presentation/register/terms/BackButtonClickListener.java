package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.view.View;
import android.view.KeyEvent;

/**
 * The terms screen's Back button, sent through the same path as the hardware back key.
 */
final class BackButtonClickListener implements View.OnClickListener {
   final RegisterTermsActivity activity;

   BackButtonClickListener(RegisterTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Both arguments are the back key code, so backKeyButtonClicked's equality test always
      // passes and the presenter goes back to the first screen.
      RegisterTermsActivity.getPresenter(this.activity).backKeyButtonClicked(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK);
   }
}

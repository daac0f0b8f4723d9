package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.view.View;
import android.view.KeyEvent;

final class ActivityResultClickListener implements View.OnClickListener {
   final RegisterTermsActivity activity;

   ActivityResultClickListener(RegisterTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Both arguments are 4, so checkActivityResult's equality test always passes and the
      // presenter goes back to the first screen.
      RegisterTermsActivity.getPresenter(this.activity).checkActivityResult(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK);
   }
}

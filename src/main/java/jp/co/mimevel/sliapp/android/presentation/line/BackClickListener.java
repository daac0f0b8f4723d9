/*
 * Handles a click by running the owning activity's back-press handling, the same path the system
 * back key triggers.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.view.View;

  final class BackClickListener implements View.OnClickListener {
      final AddLinePersonInChargeActivity activity;
      
      BackClickListener(AddLinePersonInChargeActivity activity) {
         this.activity = activity;
      }

      @Override
      public final void onClick(View view) {
         this.activity.onBackPressed();
      }
  }

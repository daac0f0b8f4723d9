/*
 * Makes the transparent arrow image invisible by setting its alpha to zero, which leaves it in the
 * layout and still taking space.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.widget.ImageView;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

  final class HideArrowRunnable implements Runnable {
      final AddLinePersonInChargeActivity activity;
      
      HideArrowRunnable(AddLinePersonInChargeActivity activity) {
         this.activity = activity;
      }

      @Override
      public final void run() {
         ImageView icArrTransparent = (ImageView)this.activity.findViewCached(ViewIds.icArrTransparent);
         // Throws if the activity finds no view for this id.
         Intrinsics.checkExpressionValueIsNotNull(icArrTransparent, "icArrTransparent");
         icArrTransparent.setAlpha(0.0F);
      }
  }

/*
 * One shared, stateless touch listener, for places where a listener must be set but touches should
 * still reach the view's normal handling.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
   public static final NoOpTouchListener instance = new NoOpTouchListener();

   // タッチイベントを消費せずにそのまま流す
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return false;
   }
}

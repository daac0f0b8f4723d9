/*
 * Unlocks the terms checkbox when the reader reaches the bottom, either through the presenter's
 * end check on each scroll or directly when scrolling finishes.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.view.View;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;
import kotlin.jvm.internal.Intrinsics;

public final class TermsScrollListener implements jp.co.mimevel.sliapp.android.presentation.view.TermsScrollListener {
   final RegisterTermsActivity activity;

   TermsScrollListener(RegisterTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScrollChanged(TermsScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      Intrinsics.checkParameterIsNotNull(scrollView, "scrollView");
      View child = scrollView.getChildAt(0);
      Intrinsics.checkExpressionValueIsNotNull(child, "childAt");
      int contentHeight = child.getHeight();
      // With padding excluded, scrollY plus this is the content offset at the bottom edge. For
      // example, height 1000, padding 20 and 30, and scrollY 1550 give 2500.
      int visibleHeight = scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
      // The presenter acts only on exact equality, so a bottom edge of 2500 against a 2500px child
      // unlocks the checkbox, and 2499 does not.
      RegisterTermsActivity.getPresenter(this.activity).checkScrollBarIsEnd(scrollY + visibleHeight, contentHeight);
   }

   @Override
   public void onScrollFinished() {
      this.activity.setTermsCheckboxClickable();
   }
}

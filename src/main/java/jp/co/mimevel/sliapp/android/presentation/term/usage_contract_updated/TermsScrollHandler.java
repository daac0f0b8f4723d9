/*
 * Scroll listener for the terms view. It turns raw scroll offsets into a bottom-edge position that
 * the presenter compares with the content height, and it unlocks the checkbox when the view
 * reports that scrolling has finished.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollListener;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

public final class TermsScrollHandler implements TermsScrollListener {
   @Override
   public void onScrollFinished() {
      this.activity.setTermsCheckboxClickable();
   }

   @Override
   public void onScrollChanged(TermsScrollView scrollView, int x, int y, int oldx, int oldy) {
      Intrinsics.checkParameterIsNotNull(scrollView, "scrollView");
      View child = scrollView.getChildAt(0);
      Intrinsics.checkExpressionValueIsNotNull(child, "childAt");
      // Height of the scroll view's first child, which is the full scrollable length in pixels.
      int contentHeight = child.getHeight();
      int viewHeight = scrollView.getHeight();
      int padding = scrollView.getPaddingTop();
      int visibleHeight = viewHeight - padding;
      padding = scrollView.getPaddingBottom();
      visibleHeight -= padding;
      // The bottom of the visible area is y plus the view height minus top and bottom padding. For
      // example, y 1200, height 800 and padding 20 and 20 give 1960, which is compared against a
      // content height such as 2000.
      UsageContractUpdatedActivity.accessUsageContractUpdatedPresenter(this.activity).onScrollChanged(y + visibleHeight, contentHeight);
   }

   TermsScrollHandler(UsageContractUpdatedActivity activity) {
      this.activity = activity;
   }

   final UsageContractUpdatedActivity activity;
}

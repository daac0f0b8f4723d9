/*
 * Listens to the terms scroll view. Each scroll change reports to the presenter how far down the
 * visible area reaches against the content height, and a finished scroll asks the activity to make
 * the terms checkbox clickable.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.view.View;

import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollListener;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class TermsScrollHandler implements TermsScrollListener {
    final AddLinePersonInChargeActivity activity;

    TermsScrollHandler(AddLinePersonInChargeActivity addLinePersonInChargeActivity) {
        this.activity = addLinePersonInChargeActivity;
    }

    @Override
    public void onScrollFinished() {
        this.activity.setTermsCheckboxClickable();
    }

    @Override
    public void onScrollChanged(TermsScrollView termsScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkParameterIsNotNull(termsScrollView, "scrollView");
        // Only the first child is measured, so the terms content must sit in a single child.
        View childAt = termsScrollView.getChildAt(0);
        Intrinsics.checkExpressionValueIsNotNull(childAt, "childAt");
        // Example: a scrollY of 800, a view height of 600 and top and bottom padding of 20 each
        // give 800 + 560 = 1360, which equals a child height of 1360 at the bottom.
        int height = childAt.getHeight();
        // Bottom edge of the visible area compared with the full content height.
        AddLinePersonInChargeActivity.getPresenter(this.activity).onTermsScrolled(scrollY + ((termsScrollView.getHeight() - termsScrollView.getPaddingTop()) - termsScrollView.getPaddingBottom()), height);
    }
}

/*
 * Passes terms scroll view callbacks on to the activity and its presenter. On each scroll change
 * it works out how far down the content the viewport reaches and asks the presenter to compare
 * that with the content height.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

public final class TermsScrollListener
  implements jp.co.mimevel.sliapp.android.presentation.view.TermsScrollListener
{
  final DeviceChangeTermsActivity activity;

  TermsScrollListener(DeviceChangeTermsActivity paramDeviceChangeTermsActivity)
  {
    activity = paramDeviceChangeTermsActivity;
  }
  
  @Override
  public void onScrollFinished()
  {
    // End-of-scroll handling is left entirely to the activity.
    activity.onScrollFinished();
  }
  
  @Override
  public void onScrollChanged(TermsScrollView paramTermsScrollView, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    Intrinsics.checkParameterIsNotNull(paramTermsScrollView, "scrollView");
    Object localObject = paramTermsScrollView.getChildAt(0);
    Intrinsics.checkExpressionValueIsNotNull(localObject, "childAt");
    int i = ((View)localObject).getHeight();
    paramInt1 = paramTermsScrollView.getHeight();
    paramInt3 = paramTermsScrollView.getPaddingTop();
    paramInt4 = paramTermsScrollView.getPaddingBottom();
    // The match is exact: a 1000px view with 20px padding on each side, scrolled to 2460, gives
    // 960 + 2460 = 3420, which equals only a 3420px child.
    localObject = DeviceChangeTermsActivity.access$getPresenter$p(activity);
    // visible bottom edge of the scrolled content against the full content height
    ((DeviceChangeTermsPresenter)localObject).checkScrollBarIsEnd(paramInt1 - paramInt3 - paramInt4 + paramInt2, i);
  }
}

/*
 * Applies system window insets to a header and its container. The top inset is added to the saved
 * top margin, and the left, right and bottom insets to the saved padding. Base values are kept as
 * constructor values, so repeated inset dispatches recompute from them instead of accumulating.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

final class InsetsPaddingListener
  implements OnApplyWindowInsetsListener
{
  final ViewGroup.MarginLayoutParams layoutParams;
  final int topMargin;
  final ViewGroup container;
  final int paddingLeft;
  final int paddingTop;
  final int paddingRight;
  final int paddingBottom;

  InsetsPaddingListener(ViewGroup.MarginLayoutParams paramMarginLayoutParams, int paramInt1, ViewGroup paramViewGroup, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    layoutParams = paramMarginLayoutParams;
    topMargin = paramInt1;
    container = paramViewGroup;
    paddingLeft = paramInt2;
    paddingTop = paramInt3;
    paddingRight = paramInt4;
    paddingBottom = paramInt5;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat paramWindowInsetsCompat)
  {
    Intrinsics.checkExpressionValueIsNotNull(paramWindowInsetsCompat, "insets");
    // For example, a base margin of 8 with a top inset of 24 gives 32 on every call, never 56.
    layoutParams.topMargin = (topMargin + paramWindowInsetsCompat.getSystemWindowInsetTop());
    // The top padding stays at its base value because the top inset is already taken up by the
    // margin.
    container.setPadding(
        paddingLeft + paramWindowInsetsCompat.getSystemWindowInsetLeft(),
        paddingTop,
        paddingRight + paramWindowInsetsCompat.getSystemWindowInsetRight(),
        paddingBottom + paramWindowInsetsCompat.getSystemWindowInsetBottom()
    );
    // Returns the insets unconsumed so child views still receive them.
    return paramWindowInsetsCompat;
  }
}

/*
 * Feeds a ViewPager from a fixed list of prebuilt views. The page count is the list size, and the
 * view at each position is both the page shown and the key object the pager keeps for it.
 */
package jp.co.mimevel.sliapp.android.presentation.register.guide.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {

  private List<? extends View> views;

  public GuidePagerAdapter(List<? extends View> views) {
    this.views = views;
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The list element itself is returned as the page key, which is why isViewFromObject can
    // simply compare the view and the key for equality.
    container.addView(views.get(position), 0);
    return views.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return Intrinsics.areEqual(view, object);
  }
}

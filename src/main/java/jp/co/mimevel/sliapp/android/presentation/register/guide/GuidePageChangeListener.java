/*
 * Relays ViewPager page events from the guide screen back into its activity. Each scroll step goes
 * to the activity's presenter along with the activity's current canScroll flag and its list of
 * page views. A newly selected page goes to the activity's dot update, and scroll state changes
 * are ignored.
 */
package jp.co.mimevel.sliapp.android.presentation.register.guide;

public final class GuidePageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity this$0;
    
    @java.lang.Override()
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RegisterGuideActivity.access$getPresenterRegister$p(this$0).onPageScrolled(position,
                RegisterGuideActivity.access$getCanScroll$p(this$0), RegisterGuideActivity.access$getViews$p(this$0));
    }
    
    @java.lang.Override()
    public void onPageSelected(int position) {
        RegisterGuideActivity.access$handlePageSelected(this$0, position);
    }
    
    @java.lang.Override()
    public void onPageScrollStateChanged(int state) {
    }
    
    GuidePageChangeListener(jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity $outer) {
        super();
        this$0 = $outer;
    }
}

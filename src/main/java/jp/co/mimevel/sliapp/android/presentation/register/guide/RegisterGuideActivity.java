/*
 * Shows a swipeable guide of pages, each with an image, a title and a message, and passes
 * navigation decisions to RegisterGuidePresenter. In onCreate the layout is set first, then the
 * root is made to draw full screen with inset padding, then the presenter is built, and finally
 * initView inflates the pages. initView hands the pages to GuidePagerAdapter and attaches the page
 * and skip listeners, which reach back into the activity through its static accessors. The
 * activity implements the presenter's View callbacks, which toggle canScroll or open the
 * registration screen.
 */
package jp.co.mimevel.sliapp.android.presentation.register.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.register.first.RegisterFirstActivity;
import jp.co.mimevel.sliapp.android.presentation.register.guide.pager.GuidePagerAdapter;

public final class RegisterGuideActivity extends jp.co.mimevel.sliapp.android.presentation.base.BaseActivity implements jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuidePresenter.View {
    /**
     * Created in onCreate, and read by the page and skip listeners through the static accessors,
     * so it is null until onCreate has run.
     */
    private jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuidePresenter presenterRegister;
    /**
     * The six arrays are parallel and indexed by page. initView loops over pics.length, so every
     * other array needs at least that many entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] pics = {jp.co.mimevel.sliapp.android.R.drawable.guide_1, jp.co.mimevel.sliapp.android.R.drawable.guide_2, jp.co.mimevel.sliapp.android.R.drawable.guide_3};
    private final int[] titles = {jp.co.mimevel.sliapp.android.R.string.guide_register_title_01, jp.co.mimevel.sliapp.android.R.string.guide_register_title_02, jp.co.mimevel.sliapp.android.R.string.guide_register_title_03};
    private final int[] msgs = {jp.co.mimevel.sliapp.android.R.string.guide_register_message_01, jp.co.mimevel.sliapp.android.R.string.guide_register_message_02, jp.co.mimevel.sliapp.android.R.string.guide_register_message_03};
    private final int[] titleMarginTops = {jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_01_layout_margin_top, jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_02_layout_margin_top, jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_03_layout_margin_top};
    private final int[] titleMarginStarts = {jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_01_layout_margin_start, jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_02_layout_margin_start, jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_03_layout_margin_start};
    private final int[] titleMarginEnds = {jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_01_layout_margin_end, jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_02_layout_margin_end, jp.co.mimevel.sliapp.android.R.dimen.guide_register_text_view_title_03_layout_margin_end};
    /**
     * Filled once by initView. The same list object is handed to the pager adapter and passed to
     * the presenter on every scroll event.
     */
    private java.util.ArrayList<android.view.View> views = new ArrayList<>();
    /**
     * Starts true and changes only through isLastPage and notLastPage; its value is sent to the
     * presenter with every onPageScrolled call.
     */
    private boolean canScroll = true;
    public static final jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity.Companion Companion = new Companion();
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    private java.util.HashMap _$_findViewCache;

    /**
     * Static accessors through which GuidePageChangeListener and SkipClickListener reach this
     * activity's private method and fields.
     */
    public static final void access$handlePageSelected(RegisterGuideActivity activity, int position) {
        activity.handlePageSelected(position);
    }

    public static final boolean access$getCanScroll$p(RegisterGuideActivity activity) {
        return activity.canScroll;
    }

    public static final jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuidePresenter access$getPresenterRegister$p(RegisterGuideActivity activity) {
        return activity.presenterRegister;
    }

    public static final ArrayList<View> access$getViews$p(RegisterGuideActivity activity) {
        return activity.views;
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before makeFullScreen and initView, because both look up views in
        // it through the cache.
        setContentView(R.layout.activity_guide);
        makeFullScreen();
        // The presenter is built before initView registers the listeners that call into it.
        presenterRegister = new RegisterGuidePresenter(this);
        initView();
    }
    
    private final void makeFullScreen() {
        LinearLayout layout = (LinearLayout) _$_findCachedViewById(ViewIds.rootView);
        // layout stable | layout fullscreen: draw behind the system bars
        layout.setSystemUiVisibility(1280);
        // Padding read here, before any inset is applied, becomes the fixed base that
        // WindowInsetsListener adds the bar heights to.
        int paddingStart = ((LinearLayout) _$_findCachedViewById(ViewIds.rootView)).getPaddingStart();
        int paddingEnd = ((LinearLayout) _$_findCachedViewById(ViewIds.rootView)).getPaddingEnd();
        int paddingTop = ((LinearLayout) _$_findCachedViewById(ViewIds.rootView)).getPaddingTop();
        int paddingBottom = ((LinearLayout) _$_findCachedViewById(ViewIds.rootView)).getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener((LinearLayout) _$_findCachedViewById(ViewIds.rootView),
                new WindowInsetsListener(this, paddingStart, paddingTop, paddingEnd, paddingBottom));
    }
    
    private final void initView() {
        int length = pics.length;
        for (int i = 0; i < length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.guide_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.guideImageView);
            TextView titleView = (TextView) view.findViewById(R.id.textViewTitle);
            int marginTop = titleMarginTops[i];
            int marginStart = titleMarginStarts[i];
            int marginEnd = titleMarginEnds[i];
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; these params replace
            // whatever layout params the title view had.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // getDimension returns pixels as a float and the cast truncates, so 12.75 px becomes
            // 12.
            params.topMargin = (int) getResources().getDimension(marginTop);
            params.setMarginStart((int) getResources().getDimension(marginStart));
            params.setMarginEnd((int) getResources().getDimension(marginEnd));
            titleView.setLayoutParams(params);
            titleView.setText(titles[i]);
            ((TextView) view.findViewById(R.id.textViewMessage)).setText(msgs[i]);
            imageView.setImageResource(pics[i]);
            views.add(view);
        }
        ViewPager pager = (ViewPager) _$_findCachedViewById(ViewIds.guideViewPager);
        pager.setAdapter(new GuidePagerAdapter(views));
        ((ViewPager) _$_findCachedViewById(ViewIds.guideViewPager))
                .addOnPageChangeListener(new GuidePageChangeListener(this));
        // The first page is shown without a selection event, so its dot is marked here.
        View dot = _$_findCachedViewById(ViewIds.guideDot01);
        dot.setSelected(true);
        ((LinearLayout) _$_findCachedViewById(ViewIds.guideSkipTextView)).setOnClickListener(new SkipClickListener(this));
    }

    /**
     * Selects exactly one dot for positions 0 to 2 and clears all three for any other position;
     * for position 1, only guideDot02 ends up selected.
     */
    private final void handlePageSelected(int position) {
        _$_findCachedViewById(ViewIds.guideDot01).setSelected(position == 0);
        _$_findCachedViewById(ViewIds.guideDot02).setSelected(position == 1);
        _$_findCachedViewById(ViewIds.guideDot03).setSelected(position == 2);
    }

    /**
     * Checks the map first and falls back to findViewById, storing the result; a miss stores null,
     * so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    /**
     * Part of the presenter's View contract; after this, onPageScrolled reports canScroll as false
     * to the presenter.
     */
    @java.lang.Override()
    public void isLastPage() {
        canScroll = false;
    }
    
    @java.lang.Override()
    public void notLastPage() {
        canScroll = true;
    }
    
    @java.lang.Override()
    public void gotoRegister() {
        // The registration intent replaces this activity's own intent, so getIntent returns it for
        // the flag change and the launch below.
        setIntent(RegisterFirstActivity.Companion.createIntent(this));
        Intent intent = getIntent();
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(getIntent());
        // Finishing removes the guide from the back stack, so pressing back from registration does
        // not return here.
        finish();
    }
    
    public RegisterGuideActivity() {
        super();
    }
    
    /**
     * Its createIntent builds an explicit intent that opens this activity from any given context.
     */
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final android.content.Intent createIntent(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            return new Intent(context, RegisterGuideActivity.class);
        }
        
        private Companion() {
            super();
        }
    }
}

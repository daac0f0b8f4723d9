/*
 * Runs the start and end steps of the finger hint animation on the detail screen. At start it
 * gives the web view a WebViewTouchListener that cancels the held animation on touch. At end it
 * hides the finger layout, then hands the held PlanGraph to the presenter's mark.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.view.View;

import app.resources.ViewIds;
import app.plan.PlanGraph;

public final class FingerAnimationListener implements Animation.AnimationListener {
    final CalroviaDetailActivity activity;
    /**
     * Handed unchanged to the presenter's mark when the animation ends.
     */
    final PlanGraph resultHandler;
    /**
     * Held so the touch listener set at start cancels this same animation.
     */
    final TranslateAnimation animation;

    FingerAnimationListener(CalroviaDetailActivity activity, PlanGraph resultHandler, TranslateAnimation animation) {
        this.activity = activity;
        this.resultHandler = resultHandler;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout layout = (RelativeLayout) activity.findViewCached(ViewIds.calroviaDetailFingerRelativeLayout);
        layout.setVisibility(View.GONE);
        CalroviaDetailActivity.getCalroviaDetailPresenter(activity).mark(resultHandler);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ((WebView) activity.findViewCached(ViewIds.calroviaDetailWebView)).setOnTouchListener(new WebViewTouchListener(this));
    }
}

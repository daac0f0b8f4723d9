package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view of the terms screens. Every position change, and the position at each touch, goes
 * to the listener, and onScrollFinished is reported once the end of the content has been reached.
 */
public final class TermsScrollView extends ScrollView {
    private TermsScrollListener scrollViewListener;
    /**
     * Set once the end has been reported and never cleared, so onScrollFinished fires at most once
     * for each instance of the view.
     */
    private boolean endReported;

    public TermsScrollView(Context context) {
        super(context);
    }

    public TermsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final TermsScrollListener getScrollViewListener() {
        return scrollViewListener;
    }

    public final void setScrollViewListener(TermsScrollListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        report(l, t, oldl, oldt);
    }

    /** A touch reports the position as well, so content that needs no scrolling is read at once. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Old and new positions are the same here. The touch moved nothing; it only lets
            // content shorter than the view reach the end check.
            report(getScrollX(), getScrollY(), getScrollX(), getScrollY());
        }
        return handled;
    }

    private void report(int l, int t, int oldl, int oldt) {
        TermsScrollListener listener = scrollViewListener;
        // With no listener nothing is checked, so endReported stays false and the end can still be
        // reported once a listener is set.
        if (listener == null) {
            return;
        }
        listener.onScrollChanged(this, l, t, oldl, oldt);
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // The end is reached when the bottom of the content is inside the visible area.
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: height 800, padding 0 and content 2000 reach the end at t = 1200. Content of
        // 600 is already at the end at t = 0.
        if (!endReported && t + visibleHeight >= child.getHeight()) {
            endReported = true;
            listener.onScrollFinished();
        }
    }
}

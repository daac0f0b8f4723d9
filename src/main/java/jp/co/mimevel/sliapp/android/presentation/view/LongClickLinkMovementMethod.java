/*
 * Extends the platform link movement method so that a ClickableLinkSpan under the finger gets
 * onClick when released within 600 ms, or onLinkTapped after a longer, nearly still hold. Only
 * down and up events are hit-tested. On down, the span's text is selected and the time is stored,
 * and on up that time is read back. Every event is also passed to the parent ViewGroup, if there
 * is one. Touches that miss a span go to the superclass handling.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.text.Layout;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 長押しに対応しつつ[LinkMovementMethod]としても動作するように改変[LinkMovementMethod]
 */
public final class LongClickLinkMovementMethod extends android.text.method.LinkMovementMethod {
    /**
     * Position of the previous down or up event. Move events don't update it, so on up the delta
     * measures drift since the down.
     */
    private int lastX;
    private int lastY;
    /**
     * Set only when a down lands on a link, and compared on the following up.
     */
    private java.lang.Long lastClickTime = 0L;
    public static final jp.co.mimevel.sliapp.android.presentation.view.LongClickLinkMovementMethod.Companion Companion = new Companion();
    
    @java.lang.Override()
    public boolean onTouchEvent(@org.jetbrains.annotations.NotNull()
    android.widget.TextView widget, @org.jetbrains.annotations.NotNull()
    android.text.Spannable buffer, @org.jetbrains.annotations.NotNull()
    android.view.MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int deltaX = Math.abs(x - lastX);
            int deltaY = Math.abs(y - lastY);
            lastX = x;
            lastY = y;
            // Converts view coordinates to layout coordinates, e.g. x=50 with 16 px total left
            // padding and scrollX 0 gives 34.
            int touchX = x - widget.getTotalPaddingLeft() + widget.getScrollX();
            int touchY = y - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(touchY), touchX);
            // A zero-width query returns the spans covering that character offset, and only the
            // first of them is used.
            ClickableLinkSpan[] links = buffer.getSpans(offset, offset, ClickableLinkSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 600ms 未満で離した場合はクリック、それ以外で指が動いていなければ長押し
                    if (currentTimeMillis - lastClickTime < 600) {
                        links[0].onClick(widget);
                    } else if (deltaX < 10 && deltaY < 10) {
                        links[0].onLinkTapped(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Highlights the whole span while the finger is down.
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // The parent sees the same event, but its result is ignored and true is returned,
                // so the link consumes the touch.
                ViewParent parent = widget.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.onTouchEvent(event);
                }
                return true;
            }
        }
        ViewParent parent = widget.getParent();
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (group != null) {
            group.onTouchEvent(event);
        }
        // Moves, cancels and touches off a link go through the standard link handling.
        return super.onTouchEvent(widget, buffer, event);
    }
    
    public LongClickLinkMovementMethod() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}

/*
 * Image span that keeps its drawable only through a weak reference, fetching it again from the
 * ImageSpan source after collection. It centres the drawable against the text's font metrics.
 * getSize reports the drawable's right bound as width and gives the line the font's own metrics,
 * so the image does not enlarge the line. draw then shifts the image so its middle lines up with
 * the text band.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class WeakDrawableSpan extends ImageSpan {
    /**
     * Null until first use. The garbage collector may clear the referent between calls.
     */
    private java.lang.ref.WeakReference<android.graphics.drawable.Drawable> cachedDrawable;
    
    private final android.graphics.drawable.Drawable resolveDrawable() {
        WeakReference<Drawable> reference = cachedDrawable;
        Drawable drawable;
        if (reference != null) {
            drawable = reference.get();
        } else {
            drawable = null;
        }
        if (drawable == null) {
            // ImageSpan.getDrawable supplies it again, loading from the resource id when the span
            // was built from one.
            drawable = getDrawable();
            // The local variable keeps a strong reference for the rest of this call.
            cachedDrawable = new WeakReference<>(drawable);
        }
        return drawable;
    }
    
    @java.lang.Override()
    public void draw(@org.jetbrains.annotations.NotNull()
    android.graphics.Canvas canvas, @org.jetbrains.annotations.Nullable()
    java.lang.CharSequence text, int start, int end, float x, int top, int y, int bottom, @org.jetbrains.annotations.NotNull()
    android.graphics.Paint paint) {
        Drawable drawable = resolveDrawable();
        canvas.save();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;
        // 文字の縦方向の中央に揃える
        canvas.translate(x, bottom - drawable.getBounds().bottom + (intrinsicHeight - descent + ascent) / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
    
    @java.lang.Override()
    public int getSize(@org.jetbrains.annotations.NotNull()
    android.graphics.Paint paint, @org.jetbrains.annotations.Nullable()
    java.lang.CharSequence text, int start, int end, @org.jetbrains.annotations.Nullable()
    android.graphics.Paint.FontMetricsInt fmi) {
        Drawable drawable = resolveDrawable();
        Rect bounds = drawable.getBounds();
        // fmi is null when only the width is requested.
        if (fmi != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            fmi.ascent = fontMetricsInt.ascent;
            fmi.descent = fontMetricsInt.descent;
            fmi.top = fontMetricsInt.top;
            fmi.bottom = fontMetricsInt.bottom;
        }
        // Returns the right edge of the bounds rather than their width, so a left inset adds space
        // before the image.
        return bounds.right;
    }
    
    public WeakDrawableSpan(@org.jetbrains.annotations.NotNull()
    Context context, int resourceId) {
        super(context, resourceId);
    }
    
    public WeakDrawableSpan(@org.jetbrains.annotations.NotNull()
    android.graphics.drawable.Drawable drawable) {
        super(drawable);
    }
}

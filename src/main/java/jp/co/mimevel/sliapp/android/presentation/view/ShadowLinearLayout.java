/*
 * Draws a LinearLayout with a soft drop shadow under its content and a stroked rounded border on
 * top. On each draw, the view is first rendered into an alpha-only bitmap, blurred with
 * RenderScript, and drawn shifted down and across in the shadow paint color. Normal drawing and
 * then the border follow. The bitmap is built on size changes and on attach, and dropped on
 * detach; while it is absent, no shadow is drawn. Shadow color, border color and border width come
 * from styled attributes.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;

import androidx.core.graphics.MatrixKt;

import app.resources.StyleableIds;
import app.util.DensityConverter;

public class ShadowLinearLayout extends android.widget.LinearLayout {
    /**
     * Shadow shift in pixels (6 dp down, 2 dp across), set in the constructor and baked into
     * shiftTMatrix.
     */
    private float shadowBottomOffset;
    private float shadowEndOffset;
    /**
     * Corner radius in raw pixels, fixed at 2 regardless of screen density.
     */
    private float cornerRadius;
    private int borderButtonColor;
    private float borderWidth = 2.0F;
    private android.graphics.RectF borderRectF;
    private android.graphics.Paint borderPaint = new android.graphics.Paint();
    /**
     * DST_OUT paint: drawing a rect with it clears the covered mask pixels, resetting the bitmap
     * between frames.
     */
    private final android.graphics.Paint eraser;
    private final android.graphics.Rect viewBounds;
    /**
     * Bounds the current bitmap was built for. Empty means it must be rebuilt on the next update.
     */
    private final android.graphics.Rect lastBounds;
    /**
     * Shadow paint; when an ALPHA_8 bitmap is drawn, this paint's color fills the bitmap's alpha.
     */
    private final android.graphics.Paint paint;
    private android.graphics.Bitmap blurBitmap;
    private android.graphics.Canvas blurCanvas;
    private android.renderscript.RenderScript rs;
    /**
     * Both start as identity translations, and shiftTMatrix is applied on top of drawTMatrix when
     * drawing.
     */
    private final android.graphics.Matrix blurTMatrix;
    private final android.graphics.Matrix drawTMatrix;
    private final android.graphics.Matrix shiftTMatrix;
    
    private final void updateBitmap() {
        // Rebuilds only for a non-empty size, and then only when detached or when the size differs
        // from the last build. For example, an attached 300x120 view keeps its bitmap when laid
        // out again at 300x120.
        if (!viewBounds.isEmpty() && (!isAttachedToWindow() || !lastBounds.equals(viewBounds))) {
            lastBounds.set(viewBounds);
            blurBitmap = Bitmap.createBitmap(viewBounds.width(), viewBounds.height(), Bitmap.Config.ALPHA_8);
            Bitmap bitmap = blurBitmap;
            blurCanvas = bitmap != null ? new Canvas(bitmap) : null;
        }
    }
    
    /**
     * Blurs src in place with the RenderScript intrinsic and returns the same bitmap. The
     * allocations and the script are created and destroyed on every call, and the intrinsic
     * accepts radii above 0 up to 25.
     */
    public android.graphics.Bitmap blur(@org.jetbrains.annotations.Nullable()
    android.graphics.Bitmap src, int radius) {
        Allocation input = Allocation.createFromBitmap(rs, src);
        RenderScript renderScript = rs;
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        // Writes the blurred pixels back into the source bitmap.
        output.copyTo(src);
        script.destroy();
        output.destroy();
        input.destroy();
        return src;
    }
    
    @java.lang.Override()
    public void draw(@org.jetbrains.annotations.Nullable()
    android.graphics.Canvas canvas) {
        if (canvas != null) {
            Canvas maskCanvas = blurCanvas;
            if (maskCanvas != null) {
                // 子ビューをアルファのみのビットマップに描画し、ぼかしてずらした位置に影として描く
                maskCanvas.drawRect(maskCanvas.getClipBounds(), eraser);
                Canvas target = blurCanvas;
                if (target != null) {
                    int saveCount = target.save();
                    target.concat(blurTMatrix);
                    try {
                        // Paints background and children into the mask; only their alpha is kept.
                        super.draw(blurCanvas);
                    } finally {
                        target.restoreToCount(saveCount);
                    }
                }
                // Radius 2 px, and the blur runs again on every frame.
                blurBitmap = blur(blurBitmap, 2);
                Matrix matrix = new Matrix(drawTMatrix);
                // preConcat makes the shadow shift apply first, then drawTMatrix.
                matrix.preConcat(shiftTMatrix);
                int saveCount = canvas.save();
                canvas.concat(matrix);
                try {
                    Bitmap bitmap = blurBitmap;
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                    }
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
            // Real content is drawn after the shadow so it covers it.
            super.draw(canvas);
            drawBorder(canvas);
        }
    }
    
    public int getColor() {
        return paint.getColor();
    }
    
    @java.lang.Override()
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the bitmap dropped on detach, since lastBounds is empty by then.
        updateBitmap();
    }
    
    @java.lang.Override()
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the mask; attaching again restores it through updateBitmap.
        destroyBitmap();
    }
    
    @java.lang.Override()
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refreshes both the bitmap and the border rectangle.
        setViewBounds(w, h);
    }
    
    private final void destroyBitmap() {
        blurBitmap = null;
        blurCanvas = null;
        lastBounds.setEmpty();
    }
    
    public void setColor(int color) {
        // Returns early for an unchanged color to avoid a redraw; postInvalidate can be called
        // from any thread.
        if (paint.getColor() == color) {
            return;
        }
        paint.setColor(color);
        postInvalidate();
    }
    
    private final void setViewBounds(int width, int height) {
        viewBounds.set(0, 0, width, height);
        RectF rect = borderRectF;
        rect.left = 0.0F;
        rect.top = 0.0F;
        // Spans the full view, and the stroke is centred on this edge, so half its width lies past
        // the view bounds.
        rect.right = width;
        rect.bottom = height;
        updateBitmap();
    }
    
    private final void drawBorder(android.graphics.Canvas canvas) {
        RectF rect = borderRectF;
        float radius = cornerRadius;
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
    
    public ShadowLinearLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowEndOffset = DensityConverter.instance.dpToPx(2.0F, context);
        shadowBottomOffset = DensityConverter.instance.dpToPx(6.0F, context);
        borderRectF = new RectF();
        cornerRadius = 2.0F;
        // Anti-aliasing and dithering smooth the scaled shadow edges.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        Paint eraserPaint = new Paint();
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        eraser = eraserPaint;
        viewBounds = new Rect();
        lastBounds = new Rect();
        // RenderScript context on the application context, used by blur for every frame.
        rs = RenderScript.create(context.getApplicationContext());
        // Reads from the ShadowLinearLayout styleable: index 2 is the shadow color (default opaque
        // black), 0 the border color (default 0, transparent), and 1 the border width (default 2
        // dp).
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ShadowLinearLayout, defStyleAttr, 0);
        paint.setColor(array.getColor(2, -16777216));
        borderButtonColor = array.getColor(0, 0);
        borderWidth = array.getDimension(1, DensityConverter.instance.dpToPx(2.0F, context));
        // ViewGroups skip draw() by default; clearing this flag lets the shadow and border be
        // painted.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderButtonColor);
        borderPaint.setStrokeWidth(borderWidth);
        // 17 is Gravity.CENTER, which centres children on both axes.
        setGravity(17);
        array.recycle();
        blurTMatrix = MatrixKt.translationMatrix(0.0F, 0.0F);
        drawTMatrix = MatrixKt.translationMatrix(0.0F, 0.0F);
        // Uses the offsets set at the top of the constructor, so those must be assigned first.
        shiftTMatrix = MatrixKt.translationMatrix(shadowEndOffset, shadowBottomOffset);
    }

    public ShadowLinearLayout(@org.jetbrains.annotations.NotNull()
    Context context) {
        this(context, null, 0);
    }

    public ShadowLinearLayout(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.Nullable()
    AttributeSet attrs) {
        this(context, attrs, 0);
    }
}

/*
 * Gives a button a soft drop shadow made from its own rendering. On each frame the button is
 * painted into a smaller offscreen bitmap that has a margin, blurred with the RenderScript blur
 * intrinsic, and drawn back beneath the normal button, shifted by the end and bottom offsets and
 * tinted through the shadow paint. updateBitmap builds the bitmap, the blur script and the
 * allocations, and destroyBitmap releases them; attach, detach, size changes and the downscale and
 * withColor setters drive both. The last bounds, scale and colour mode are remembered so that,
 * while attached, updateBitmap skips rebuilding when none of them changed.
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
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.MatrixKt;
import androidx.core.graphics.drawable.DrawableCompat;

import app.resources.StyleableIds;
import app.util.DensityConverter;

import jp.co.mimevel.sliapp.android.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public class ShadowButton extends AppCompatButton {
    /**
     * Offscreen shadow bitmap: the view size divided by downscale plus getPixelsOverBoundaries on
     * every side, ARGB_8888 when withColor is set and ALPHA_8 otherwise. It is null before the
     * first build and after destroyBitmap.
     */
    private Bitmap blurBitmap;
    /**
     * Canvas over blurBitmap; draw() treats a non-null value as the sign that the shadow resources
     * exist.
     */
    private Canvas blurCanvas;
    private float borderWidth;
    /**
     * Read only in the constructor to colour borderPaint.
     */
    private int borderButtonColor;
    private Paint borderPaint;
    /**
     * How many times smaller the shadow bitmap is than the view; setDownscale keeps it at 0.1 or
     * more.
     */
    private float downscale;
    private RectF borderRectF;
    private float cornerRadius;
    private boolean enableBorder;
    /**
     * Together with lastBounds and lastWithColorBitmap, records what the current bitmap was built
     * for, so updateBitmap can tell whether a rebuild is needed.
     */
    private float lastScale;
    private float shadowBottomOffset;
    /**
     * Boxed so that null means no bitmap has been built; null never equals the current withColor,
     * which forces a rebuild.
     */
    private Boolean lastWithColorBitmap;
    /**
     * Shadow shift in view pixels; this and shadowBottomOffset are divided by downscale in
     * getShiftTMatrix because that shift is applied in bitmap space.
     */
    private float shadowEndOffset;
    /**
     * Colour mode the cached blur script was created for, kept apart from lastWithColorBitmap
     * because getScript is also called from draw().
     */
    private Boolean lastWithColorScript;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur script;
    /**
     * Draws the blurred bitmap onto the real canvas; for an ALPHA_8 bitmap Android paints the mask
     * in this paint's colour, so it is the shadow colour read and written by getColor and
     * setColor.
     */
    private final Paint paint;
    /**
     * inAlloc takes a copy of blurBitmap before blurring; outAlloc has the same Type and receives
     * the result.
     */
    private Allocation inAlloc;
    private Allocation outAlloc;
    // Clears the blur canvas before each frame.
    private final Paint eraser;
    private final Rect lastBounds;
    private boolean enableShadow;
    /**
     * Blur radius in view pixels, never negative.
     */
    private float radius;
    /**
     * Blur radius in bitmap pixels, radius / downscale clamped to 0..25; at 0, draw() skips
     * blurring.
     */
    private float realRadius;
    /**
     * Set to (0, 0, w, h) by onSizeChanged and empty until then; updateBitmap does nothing while
     * it is empty.
     */
    private final Rect viewBounds;
    private boolean withColor;
    private boolean withForeground;
    /**
     * Tint applied to the frame drawable that setForeground installs as the background.
     */
    private int shadowButtonColorBackgroundColor;

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. For example,
     * the one-argument constructor passes 6, so both defaults apply, and the two-argument one
     * passes 4, so only defStyle becomes 0.
     */
    public ShadowButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setRadius(float value) {
        if (this.radius == value) {
            return;
        } else {
            this.radius = RangesKt.coerceAtLeast(value, 0.0F);
            // The blur runs on the downscaled bitmap, so the radius is converted: radius 30 at
            // downscale 2 gives 15, while radius 60 at downscale 1 is clamped to 25.
            this.setRealRadius(this.radius / this.getDownscale());
            this.postInvalidate();
        }
    }

    public void setColor(int value) {
        if (this.paint.getColor() == value) {
            return;
        } else {
            // No bitmap rebuild is needed, because the colour is applied only when the blurred
            // bitmap is drawn.
            this.paint.setColor(value);
            this.postInvalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // destroyBitmap emptied lastBounds on detach, so once the view has a size the bounds
        // compare fails and every shadow resource is recreated.
        this.updateBitmap();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the bitmap, script and allocations while the view is off screen.
        this.destroyBitmap();
    }

    public float getDownscale() {
        return this.downscale;
    }

    public void setDownscale(float value) {
        if (this.downscale == value) {
            return;
        } else {
            this.downscale = RangesKt.coerceAtLeast(value, 0.1F);
            // Recomputed because the blur radius is measured in bitmap pixels.
            this.setRealRadius(this.getRadius() / this.downscale);
            // lastScale now differs, so the bitmap is reallocated at the new size.
            this.updateBitmap();
            this.postInvalidate();
        }
    }

    public boolean getWithColor() {
        return this.withColor;
    }

    public void setWithColor(boolean value) {
        if (this.withColor == value) {
            return;
        } else {
            this.withColor = value;
            // Both the bitmap config and the script element depend on withColor, so everything is
            // torn down first; updateBitmap then rebuilds it in the new mode.
            this.destroyBitmap();
            this.updateBitmap();
            this.postInvalidate();
        }
    }

    public float getRadius() {
        return this.radius;
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public ShadowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Paint eraserPaint;
        this.enableShadow = true;
        this.borderWidth = 2.0F;
        this.borderButtonColor = -12303292;
        this.shadowButtonColorBackgroundColor = -16777216;
        this.borderPaint = new Paint();
        this.borderRectF = new RectF();
        this.cornerRadius = 2.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        eraserPaint = new Paint();
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.eraser = eraserPaint;
        this.downscale = 1.0F;
        this.withForeground = true;
        this.viewBounds = new Rect();
        this.lastBounds = new Rect();
        // Numeric arguments below are indices into this styleable array, and each second argument
        // is the default used when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ShadowButtonLayout, defStyle, 0);
        // viewBounds is still empty here, so the updateBitmap calls inside these setters return
        // without allocating; the real build happens after the first size change.
        this.setWithColor(array.getBoolean(15, false));
        this.setWithForeground(array.getBoolean(16, true));
        this.shadowBottomOffset = array.getDimension(8, DensityConverter.instance.dpToPx(6.0F, context));
        this.shadowEndOffset = array.getDimension(12, DensityConverter.instance.dpToPx(2.0F, context));
        this.setDownscale(array.getFloat(11, 1.0F));
        this.setRadius(array.getDimension(0, DensityConverter.instance.dpToPx(3.0F, context)));
        this.paint.setColor(array.getColor(10, -16777216));
        this.shadowButtonColorBackgroundColor = array.getColor(4, -16777216);
        this.borderButtonColor = array.getColor(1, -3355444);
        this.enableShadow = array.getBoolean(7, true);
        this.enableBorder = array.getBoolean(6, false);
        this.borderWidth = array.getDimension(3, DensityConverter.instance.dpToPx(2.0F, context));
        // The TypedArray must be recycled once all values are read.
        array.recycle();
        // Keeps draw() being invoked so the shadow and border are painted.
        this.setWillNotDraw(false);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(this.borderButtonColor);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        // Installs the tinted frame drawable as the button background.
        this.setForeground(this.shadowButtonColorBackgroundColor);
        this.setGravity(17);
    }

    /**
     * Strokes the full view rectangle; cornerRadius stays at 2 pixels, since only the constructor
     * assigns it.
     */
    private final void drawBorder(Canvas canvas) {
        RectF r = this.borderRectF;
        float rx = this.cornerRadius;
        float ry = this.cornerRadius;
        Paint strokePaint = this.borderPaint;
        canvas.drawRoundRect(r, rx, ry, strokePaint);
    }

    /**
     * Despite its name, this replaces the view's background. The frame drawable is wrapped so that
     * DrawableCompat.setTint can tint it, and if the resource resolves to null the background is
     * cleared.
     */
    private final void setForeground(int color) {
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.frame_shadow_button_background);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
        }

        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
        }

        this.setBackground(drawable);
    }

    public boolean getWithForeground() {
        return this.withForeground;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps viewBounds and the border rectangle in step with the new size and rebuilds the
        // shadow bitmap for it.
        this.setViewBounds(w, h);
    }

    private final void updateBitmap() {
        Pair pair;
        // Rebuilds when the view has a size and any of these holds: the view is detached, or the
        // bounds, downscale or colour mode differ from the cached values.
        if (!this.viewBounds.isEmpty() && (!this.isAttachedToWindow() || !Intrinsics.areEqual(this.lastBounds, this.viewBounds) || this.getDownscale() != this.lastScale || !Intrinsics.areEqual(this.getWithColor(), this.lastWithColorBitmap))) {
            this.lastBounds.set(this.viewBounds);
            this.lastScale = this.getDownscale();
            this.lastWithColorBitmap = this.getWithColor();
            this.lastWithColorBitmap = this.getWithColor();
            Bitmap oldBitmap = this.blurBitmap;
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }

            // Example: a 200x80 view at downscale 2 has a margin of 50, so the bitmap is
            // ceil(100)+100 by ceil(40)+100, which is 200x140; at downscale 1 the margin is 25 and
            // the bitmap is 250x130.
            Bitmap bitmap = Bitmap.createBitmap((int)((float)Math.ceil((double)(this.viewBounds.width() / this.getDownscale())) + (float) 2 * (float)this.getPixelsOverBoundaries()), (int)((float)Math.ceil((double)(this.viewBounds.height() / this.getDownscale())) + (float) 2 * (float)this.getPixelsOverBoundaries()), this.getWithColor() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);
            this.blurBitmap = bitmap;
            Bitmap canvasBitmap = this.blurBitmap;
            if (canvasBitmap == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                this.blurCanvas = new Canvas(canvasBitmap);
                pair = this.getScript();
                ScriptIntrinsicBlur script = (ScriptIntrinsicBlur)pair.getFirst();
                RenderScript rs = (RenderScript)pair.getSecond();
                Allocation oldInAlloc = this.inAlloc;
                if (oldInAlloc != null) {
                    oldInAlloc.destroy();
                }

                this.inAlloc = Allocation.createFromBitmap(rs, this.blurBitmap);
                Allocation currentOutAlloc = this.outAlloc;
                Type outType = currentOutAlloc != null ? currentOutAlloc.getType() : null;
                Allocation currentInAlloc = this.inAlloc;
                Type inType = currentInAlloc != null ? currentInAlloc.getType() : null;

                // outAlloc is reused while its Type still matches the new input, and recreated
                // when the size or element changes.
                if (!Intrinsics.areEqual(outType, inType)) {
                    Allocation oldOutAlloc = this.outAlloc;
                    if (oldOutAlloc != null) {
                        oldOutAlloc.destroy();
                    }

                    Allocation newInAlloc = this.inAlloc;
                    if (newInAlloc == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    this.outAlloc = Allocation.createTyped(rs, newInAlloc.getType());
                }

                // Binds the new input; draw() later refreshes its contents from the bitmap and
                // runs the blur.
                script.setInput(this.inAlloc);
            }
        }
    }

    private final Matrix getDrawTMatrix() {
        // The draw-back transform combines this translation with getDrawSMatrix and
        // getShiftTMatrix; draw() traces the result.
        return MatrixKt.translationMatrix((float)(-this.getPixelsOverBoundaries()) * this.getDownscale(), (float)(-this.getPixelsOverBoundaries()) * this.getDownscale());
    }

    private final Matrix getDrawSMatrix() {
        return MatrixKt.scaleMatrix(this.getDownscale(), this.getDownscale());
    }

    private final Matrix getBlurTMatrix() {
        return MatrixKt.translationMatrix((float)this.getPixelsOverBoundaries(), (float)this.getPixelsOverBoundaries());
    }

    // Margin around the blur bitmap so the blurred shadow is not clipped at the edges.
    private final int getPixelsOverBoundaries() {
        // Example: downscale 0.5 or 1 gives 25, 1.5 gives ceil(37.5) = 38, and 2 gives 50; the
        // margin is at least 25 bitmap pixels, the largest realRadius.
        return this.getDownscale() < 1.0F ? 25 : (int) (float) Math.ceil(this.getDownscale() * 25.0F);
    }

    /**
     * Creates the RenderScript context lazily on first use and keeps it across destroyBitmap. The
     * blur script is cached, but discarded when the colour mode changes, and its element (U8_4 or
     * U8) matches the bitmap config chosen in updateBitmap.
     */
    private final Pair<ScriptIntrinsicBlur, RenderScript> getScript() {
        RenderScript rs = this.renderScript;
        if (rs == null) {
            rs = RenderScript.create(this.getContext());
            this.renderScript = rs;
        }

        if (!Intrinsics.areEqual(this.lastWithColorScript, this.getWithColor())) {
            this.lastWithColorScript = this.getWithColor();
            this.script = null;
        }

        ScriptIntrinsicBlur cachedScript = this.script;
        if (cachedScript != null) {
            if (cachedScript == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (rs == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return new Pair<>(cachedScript, rs);
        } else {
            this.script = ScriptIntrinsicBlur.create(rs, this.getWithColor() ? Element.U8_4(rs) : Element.U8(rs));
            ScriptIntrinsicBlur createdScript = this.script;
            if (createdScript == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (rs == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return new Pair<>(createdScript, rs);
        }
    }

    private final Matrix getBlurSMatrix() {
        float one = 1;
        return MatrixKt.scaleMatrix(one / this.getDownscale(), one / this.getDownscale());
    }

    private final Matrix getShiftTMatrix() {
        return MatrixKt.translationMatrix(this.shadowEndOffset / this.getDownscale(), this.shadowBottomOffset / this.getDownscale());
    }

    private final void setRealRadius(float value) {
        if (this.realRadius == value) {
            return;
        } else {
            // ScriptIntrinsicBlur accepts radii only up to 25.
            this.realRadius = RangesKt.coerceIn(value, 0.0F, 25.0F);
        }
    }

    /**
     * Besides releasing the resources, this resets every cache key, so the next updateBitmap and
     * getScript calls rebuild from scratch.
     */
    private final void destroyBitmap() {
        Bitmap bitmap = this.blurBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }

        this.blurBitmap = null;
        this.blurCanvas = null;
        ScriptIntrinsicBlur blur = this.script;
        if (blur != null) {
            blur.destroy();
        }

        this.script = null;
        Allocation input = this.inAlloc;
        if (input != null) {
            input.destroy();
        }

        this.inAlloc = null;
        Allocation output = this.outAlloc;
        if (output != null) {
            output.destroy();
        }

        this.outAlloc = null;
        this.lastBounds.setEmpty();
        this.lastScale = 0.0F;
        this.lastWithColorScript = null;
        this.lastWithColorBitmap = null;
    }

    private final void setViewBounds(int width, int height) {
        // Both rectangles start at the origin because they are in the view's own coordinates.
        this.viewBounds.set(0, 0, width, height);
        RectF rect = this.borderRectF;
        rect.left = (float)0;
        rect.top = (float)0;
        rect.right = (float)width;
        rect.bottom = (float)height;
        this.updateBitmap();
    }

    @Override
    public void draw(Canvas canvas) {
        // Until updateBitmap has run, blurCanvas is null and only the button and border are drawn.
        if (canvas != null) {
            if (this.blurCanvas != null) {
                Canvas targetCanvas = this.blurCanvas;
                if (targetCanvas == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Canvas boundsCanvas = this.blurCanvas;
                if (boundsCanvas == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // The bitmap is reused between frames, so without erasing, each frame's shadow
                // would build on the last.
                targetCanvas.drawRect(boundsCanvas.getClipBounds(), this.eraser);
                if (this.enableShadow) {
                    Canvas shadowCanvas = this.blurCanvas;
                    if (shadowCanvas == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Matrix blurTMatrix = this.getBlurTMatrix();
                    Matrix blurSMatrix = this.getBlurSMatrix();
                    Matrix blurMatrix = new Matrix(blurTMatrix);
                    // preConcat applies the scale first: view x maps to x / downscale + margin, so
                    // the content is shrunk and placed inside the margin.
                    blurMatrix.preConcat(blurSMatrix);
                    int shadowSave = shadowCanvas.save();
                    shadowCanvas.concat(blurMatrix);

                    try {
                        // Renders the whole button, background and text included, so the shadow
                        // takes its full shape.
                        super.draw(this.blurCanvas);
                    } finally {
                        shadowCanvas.restoreToCount(shadowSave);
                    }

                    // The blur intrinsic rejects a zero radius, so at 0 the unblurred silhouette
                    // is used as the shadow.
                    if (this.realRadius > 0.0F) {
                        ScriptIntrinsicBlur blur = (ScriptIntrinsicBlur)this.getScript().getFirst();
                        blur.setRadius(this.realRadius);
                        Allocation input = this.inAlloc;
                        if (input != null) {
                            // The blur reads from the allocation, not the bitmap, so the new frame
                            // is copied in, and the result is copied back out.
                            input.copyFrom(this.blurBitmap);
                        }

                        blur.forEach(this.outAlloc);
                        Allocation output = this.outAlloc;
                        if (output != null) {
                            output.copyTo(this.blurBitmap);
                        }
                    }

                    Matrix drawTMatrix = this.getDrawTMatrix();
                    Matrix drawSMatrix = this.getDrawSMatrix();
                    Matrix drawMatrix = new Matrix(drawTMatrix);
                    drawMatrix.preConcat(drawSMatrix);
                    Matrix shiftTMatrix = this.getShiftTMatrix();
                    Matrix shiftedMatrix = new Matrix(drawMatrix);
                    // The combined map sends bitmap x to x * downscale + shadowEndOffset - margin
                    // * downscale. At downscale 2, margin 50 and an end offset of 4, view x 100
                    // lands at bitmap 100 and comes back at 104: the original spot plus the
                    // offset.
                    shiftedMatrix.preConcat(shiftTMatrix);
                    int canvasSave = canvas.save();
                    canvas.concat(shiftedMatrix);

                    try {
                        Bitmap shadowBitmap = this.blurBitmap;
                        if (shadowBitmap == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        canvas.drawBitmap(shadowBitmap, 0.0F, 0.0F, this.paint);
                    } finally {
                        canvas.restoreToCount(canvasSave);
                    }
                }
            }

            if (this.getWithForeground()) {
                // Drawn after the shadow so that the button sits on top of it; when withForeground
                // is off, only the shadow and border show.
                super.draw(canvas);
            }

            if (this.enableBorder) {
                // Drawn last so the stroke lies over both the shadow and the button.
                this.drawBorder(canvas);
            }

        }
    }

    public final void setForegroundColor(int color) {
        // Retints the background drawable; the shadow bitmap needs no rebuild, because draw()
        // re-renders it every frame.
        this.setForeground(color);
        this.postInvalidate();
    }

    public final void enableShowBorder(boolean enable) {
        // Only a flag read in draw(), so a repaint is enough.
        this.enableBorder = enable;
        this.postInvalidate();
    }

    public final void enableShowShadow(boolean enable) {
        // No resources are freed when the shadow is off; draw() still clears the bitmap but no
        // longer draws it.
        this.enableShadow = enable;
        this.postInvalidate();
    }

    public ShadowButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public void setWithForeground(boolean value) {
        if (this.withForeground == value) {
            return;
        } else {
            this.withForeground = value;
            // Only draw() reads this flag, so a repaint suffices.
            this.postInvalidate();
        }
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}

/*
 * Input filter for a TextView that rewrites each inserted chunk so that no line grows past a width
 * limit derived from the screen. It measures the incoming text with the view's own paint, adds the
 * width of the text already on the current line of the existing content, and builds a new sequence
 * with breaks added where needed. The text view and context passed to the constructor are kept for
 * these lookups on every edit.
 */
package app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class LineWrapInputFilter implements InputFilter {
    // Inserts a line break wherever the text would be wider than the available screen width.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        TextPaint textPaint = this.textView.getPaint();
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Screen width in dp: 1080 px at density 3.0 gives 360 dp.
        float per = (float) metrics.widthPixels / metrics.density;
        // Subtracts fixed margins of 24 and 48 dp, so a 360 dp screen leaves a limit of 288 dp.
        float maxWidth = per - (float) 24 - (float) 48;
        SpannableStringBuilder buffer = new SpannableStringBuilder();
        int lineStart = start;
        int next;
        // Width of the text already on the line being edited, before the insertion point.
        int destLineStart = dstart;
        while (destLineStart > 0 && dest.charAt(destLineStart - 1) != '\n') {
            destLineStart--;
        }
        float prefix = Layout.getDesiredWidth(dest, destLineStart, dstart, textPaint);

        for (int index = start; index < end; index = next) {
            next = index + 1;
            CharSequence piece;
            // Pixel width from the segment start through this character, plus the existing line
            // prefix, converted back to dp and truncated to an int.
            int width = (int) ((prefix + Layout.getDesiredWidth(source, lineStart, next, textPaint)) / metrics.density);
            // At the limit, the text before this character is emitted and followed by a break, so
            // this character begins the next segment.
            if (width >= (int) maxWidth) {
                buffer.append(source.subSequence(lineStart, index));
                piece = "\n";
            } else {
                if (source.charAt(index) != '\n') {
                    continue;
                }

                // A newline in the source flushes the text before it; the newline itself stays at
                // lineStart and goes out with the next segment.
                piece = source.subSequence(lineStart, index);
            }

            buffer.append(piece);
            // Resetting prefix means only the first segment of an insertion is measured together
            // with the text already in the view.
            lineStart = index;
            prefix = 0;
        }

        // Flushes the tail that neither overflowed nor ended at a newline.
        if (lineStart < end) {
            buffer.append(source.subSequence(lineStart, end));
        }

        // A non-null result replaces the inserted text, so the rewritten copy is used; an empty
        // source yields an empty builder.
        return buffer;
    }

    public LineWrapInputFilter(TextView view, Context context) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.textView = view;
        this.context = context;
    }

    private final TextView textView;
    private final Context context;
}

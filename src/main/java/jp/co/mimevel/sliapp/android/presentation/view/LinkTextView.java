/*
 * Sets up a plain text view in its constructor. Both shorter constructors lead to the
 * three-argument one, which turns on web URL autolinking and sets LinkMovementMethod so that taps
 * reach the created link spans.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose web addresses open in the browser when tapped (the absence message).
 */
public final class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        // textViewStyle as the default style keeps the theme's normal text view look.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mask is applied on each setText, so text set after construction is linked as well.
        setAutoLinkMask(Linkify.WEB_URLS);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

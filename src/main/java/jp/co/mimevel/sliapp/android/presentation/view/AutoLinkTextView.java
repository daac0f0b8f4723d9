package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.text.Spanned;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Message bubble text. Web addresses in the text become links: a tap opens the address in the
 * browser and tells the screen (when it implements UrlConvertToLinkTextView); a long press on a
 * link counts as a long press on the bubble.
 */
public final class AutoLinkTextView extends AppCompatTextView {
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

    /**
     * Implemented by the screen that wants to know which address was opened.
     */
    public interface UrlConvertToLinkTextView {
        void outerUrlClicked(String url);
    }

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(new LongClickLinkMovementMethod());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is passed on as it is and gets no links.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        // Every setText scans the text again, so links always match the current text.
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = URL_PATTERN.matcher(spannable);
        while (matcher.find()) {
            spannable.setSpan(new UrlLinkSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The type is forced to SPANNABLE whatever the caller asked, so the link spans are kept.
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private final class UrlLinkSpan extends ClickableLinkSpan {
        private final String url;

        UrlLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Context context = getContext();
            // The screen hears of the address before the browser is started, even when no app can
            // open it.
            if (context instanceof UrlConvertToLinkTextView) {
                ((UrlConvertToLinkTextView) context).outerUrlClicked(url);
            }
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
                // No app can open the address; the tap does nothing more.
            }
        }

        @Override
        public void onLinkTapped(View view) {
            performLongClick();
        }
    }
}

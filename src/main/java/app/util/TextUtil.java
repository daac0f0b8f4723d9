/*
 * Static text helpers for the UI: null-tolerant string conversion, truncation with a trailing
 * ellipsis, edit-text filter setup, link opening and styled text. highlightText works on one
 * SpannableStringBuilder in place, removing tags and adding spans, and each URL span it creates
 * calls back into openUrl when tapped.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.Spanned;
import android.graphics.Typeface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import jp.co.mimevel.sliapp.android.R;

public final class TextUtil {
    /**
     * Both a null object and an object whose toString() returns null produce the empty string.
     */
    public static final String toStringOrEmpty(Object object) {
        String result;
        if (object != null) {
            String text = object.toString();
            if (text != null) {
                result = text;
                return result;
            }
        }

        result = "";
        return result;
    }

    // Other names callers use for toStringOrEmpty.
    public static final String toText(Object object) {
        return toStringOrEmpty(object);
    }

    public static final String format(Object object) {
        return toStringOrEmpty(object);
    }

    public static final String truncate(String string, int maxLength) {
        Intrinsics.checkParameterIsNotNull(string, "$this$setMaxLength");
        // Strings at or under maxLength come back unchanged; "abcdef" with maxLength 4 becomes
        // "abcd" plus three middle dots, so the result is maxLength + 3 chars. A negative
        // maxLength makes substring throw.
        if (string.length() > maxLength) {
            String truncated = string.substring(0, maxLength);
            Intrinsics.checkExpressionValueIsNotNull((Object) truncated, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            string = truncated + "\u00b7\u00b7\u00b7";
        }

        return string;
    }

    public static final void setMaxInputLength(androidx.appcompat.widget.AppCompatEditText editText, int max) {
        Intrinsics.checkParameterIsNotNull(editText, "$this$filterInputUserIdAndPassword");
        // Replaces any filters already on the view; SingleLineInputFilter runs first and the
        // length limit then applies to its output.
        editText.setFilters(new InputFilter[]{new SingleLineInputFilter(), new InputFilter.LengthFilter(max)});
    }

    public static final void openUrl(String url, Context context) {
        Intrinsics.checkParameterIsNotNull(url, "$this$openUrl");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Uri uri = Uri.parse(url);
        // If no activity can handle the URI, startActivity throws ActivityNotFoundException, which
        // this method does not catch.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        context.startActivity(intent);
    }

    // Strips <url> tags, styles text inside <important> tags and makes URLs clickable.
    public static final SpannableStringBuilder highlightText(String replaceText, Context context) {
        Intrinsics.checkParameterIsNotNull(replaceText, "$this$setHighLight");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The url tags go before the builder is made, so URL detection later sees only the bare
        // address.
        String withoutUrlStart = StringsKt.replace(replaceText, "<url>", "", false);
        replaceText = StringsKt.replace(withoutUrlStart, "</url>", "", false);
        SpannableStringBuilder builder = new SpannableStringBuilder(replaceText);
        // Caps the number of passes; each pass removes one important pair, and the loop stops
        // sooner once no opening tag remains.
        int length = builder.length();
        if (length >= 0) {
            int i = 0;
            while (true) {
                if (i < builder.length()) {
                    // Searching from 0 each time works because handled pairs lose their tags, so
                    // the first match is always the next unhandled pair.
                    int start = StringsKt.indexOf(builder, "<important>", 0, false);
                    if (start == -1) {
                        break;
                    }

                    // Removing the opening tag first shifts later text left, so the closing-tag
                    // index found next is already the end of the content in final positions.
                    builder.replace(start, start + "<important>".length(), "");
                    int end = StringsKt.indexOf(builder, "</important>", 0, false);
                    // An opening tag with no closing tag ends the loop with that opening tag
                    // already removed and no styling applied.
                    if (end == -1) {
                        break;
                    }

                    builder.replace(end, end + "</important>".length(), "");
                    // All three spans cover exactly the text that was between the tags:
                    // "a<important>bc</important>" becomes "abc" with spans from 1 to 3.
                    builder.setSpan(new BackgroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.backgroundColorHighlight)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.fontColorDarkGray)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (i == length) {
                    break;
                }

                i++;
            }
        }

        // Matches the http, https, ftp and file schemes; the last character class excludes '.',
        // ',', ';', ':', '?' and '!', so a full stop that ends a sentence is not part of the link.
        String urlRegex = "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern pattern = Pattern.compile(urlRegex);
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String url = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            // Each match gets its own span holding the matched text and the context, which it uses
            // when tapped.
            builder.setSpan(new UrlClickableSpan(url, context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Taps reach these spans only if the TextView has a movement method such as
        // LinkMovementMethod.
        return builder;
    }
}

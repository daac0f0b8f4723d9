/*
 * Input filter that drops inserted text failing the isLatin1 check and turns newlines in newly
 * entered text into spaces; anything else is accepted unchanged.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class SingleLineInputFilter implements InputFilter {
    SingleLineInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result;
        if (!(new PasswordValidator()).isLatin1(String.valueOf(source))) {
            // An empty result discards the whole insertion.
            result = "";
        } else if (!StringsKt.contains(String.valueOf(dest), String.valueOf(source), false)
                && StringsKt.contains(String.valueOf(source), "\n", false)) {
            // Only applies when the source is not already contained in dest and holds a newline:
            // pasted "a\nb" becomes "a b".
            String replaced = StringsKt.replace(String.valueOf(source), "\n", " ", false);
            result = replaced;
        } else {
            // Null tells the framework to keep the source as entered.
            result = null;
        }

        return result;
    }
}

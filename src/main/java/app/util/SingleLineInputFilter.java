package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import e.k.q;

public final class SingleLineInputFilter implements InputFilter {
    SingleLineInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result;
        // Rejects the whole inserted chunk when it is not Latin-1 by returning "" in its place.
        if (!(new PasswordValidator()).isLatin1(String.valueOf(source))) {
            result = "";
        } else if (!q.a((CharSequence) String.valueOf(dest), (CharSequence) String.valueOf(source), false, 2, (Object) null)
                && q.a((CharSequence) String.valueOf(source), (CharSequence) "\n", false, 2, (Object) null)) {
            String replaced = q.a(String.valueOf(source), "\n", " ", false, 4, null);
            result = replaced;
        } else {
            // Null tells the framework to accept the input unchanged.
            result = null;
        }

        return result;
    }
}

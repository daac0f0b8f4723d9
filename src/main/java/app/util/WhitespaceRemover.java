package app.util;

import e.f.b.k;
import e.k.q;

public final class WhitespaceRemover {
    /**
     * Removes every ASCII space and every ideographic space (U+3000) anywhere in the text, not
     * just at the ends.
     */
    public final String trimWhitespace(String string) {
        k.b(string, "string");
        boolean isEmpty = string.length() == 0;
        // Empty input is returned as is, without any replacement work.
        if (isEmpty) {
            return string;
        } else {
            String singleWhitespace;
            singleWhitespace = q.a(string, " ", "", false, 4, null);
            String multiWhitespace;
            multiWhitespace = q.a(singleWhitespace, "\u3000", "", false, 4, null);
            return multiWhitespace;
        }
    }
}

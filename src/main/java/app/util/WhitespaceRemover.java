/*
 * Removes every ASCII space and ideographic (full-width) space from a string, while tabs and
 * newlines are kept.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WhitespaceRemover {
    public final String trimWhitespace(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        boolean isEmpty = string.length() == 0;
        // Empty input is returned as is; "a b", a full-width space and "c" become "abc".
        if (isEmpty) {
            return string;
        } else {
            String singleWhitespace;
            singleWhitespace = StringsKt.replace(string, " ", "", false);
            String multiWhitespace;
            multiWhitespace = StringsKt.replace(singleWhitespace, "\u3000", "", false);
            return multiWhitespace;
        }
    }
}

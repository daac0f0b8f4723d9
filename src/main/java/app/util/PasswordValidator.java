package app.util;

import java.util.regex.Pattern;

public final class PasswordValidator {
    public final boolean hasLetterAndDigit(String string) {
        if (string.length() == 0) {
            return false;
        }
        Pattern letterPattern = Pattern.compile("[a-zA-Z]");
        Pattern digitPattern = Pattern.compile("\\d");

        if (letterPattern.matcher(string).find() && digitPattern.matcher(string).find())
            return true;
        return false;
    }

    public final boolean isLengthAtMost(String string, int maxLength) {
        if (string.length() == 0) {
            return false;
        }
        return string.length() <= maxLength;
    }

    public final boolean isLengthInRange(String string, int minLength, int maxLength) {
        if (string.length() == 0) {
            return false;
        }
        if (string.length() < minLength || string.length() > maxLength) {
            return false;
        }
        return true;
    }

    public final int countCharacterClasses(String string) {
        if (string.length() == 0) {
            return 0;
        }
        Pattern letterPattern = Pattern.compile("[a-zA-Z]");
        Pattern digitPattern = Pattern.compile("\\d");

        Pattern punctuationPattern = Pattern.compile("[-!\\u005c\"#$%&'()+,./:<=>?@\\[\\]^_`{}|~\\s]");

        int i = 0;
        if (letterPattern.matcher(string).find())
            i = 1;
        if (digitPattern.matcher(string).find())
            i++;
        if (punctuationPattern.matcher(string).find())
            i++;
        return i;
    }

    public final int countPunctuation(String string) {
        if (string.length() == 0)
            return 0;
        Pattern punctuationPattern = Pattern.compile("[-!\\u005c\"#$%&'()+,./:<=>?@\\[\\]^_`{}|~\\s]");
        // Splitting on every punctuation character yields one part more than there are matches
        return kotlin.text.StringsKt.split(string, punctuationPattern, 0).size() - 1;
    }

    public final boolean hasUppercase(String string) {
        if (string.length() == 0) {
            return false;
        }
        return Pattern.compile("[A-Z]").matcher(string).find();
    }

    public final boolean isValidPassword(String string) {
        if (string.length() == 0)
            return false;
        if (!Pattern.compile("[-!\\u005c\"#$%&'()+,./:<=>?@\\[\\]^_`{}|~\\w\\s]+").matcher(string).matches())
            return false;
        // A leading or trailing space is not allowed
        if (kotlin.text.StringsKt.startsWith(string, " ", false))
            return false;
        if (kotlin.text.StringsKt.endsWith(string, " ", false))
            return false;
        return true;
    }

    public final boolean isValidSymbolPassword(String string) {
        if (string.length() == 0) {
            return false;
        }
        if (!Pattern.compile("[-!\\u005c\"#$%&'()*+,./;<=>?@\\[\\]^_`{}|~\\w\\s]+").matcher(string).matches())
            return false;
        // A leading or trailing space is not allowed
        if (kotlin.text.StringsKt.startsWith(string, " ", false))
            return false;
        if (kotlin.text.StringsKt.endsWith(string, " ", false))
            return false;
        return true;
    }

    public final boolean isValidLoginId(String loginId) {
        if (loginId.length() == 0) {
            return false;
        }
        Pattern pattern = Pattern.compile("[-!\\u005c\"#$%&'()*+,./;<=>?@\\[\\]^_\\s`{a-zA-Z0-9}|~\\w]+");
        if (!pattern.matcher(loginId).matches()) {
            return false;
        }
        // A leading or trailing space is not allowed
        if (kotlin.text.StringsKt.startsWith(loginId, " ", false)) {
            return false;
        }
        if (kotlin.text.StringsKt.endsWith(loginId, " ", false)) {
            return false;
        }
        return true;
    }

    public final boolean isLatin1(String string) {
        if (string.length() == 0) {
            return false;
        }
        return Pattern.compile("[\\x00-\\xff]+").matcher(string).matches();
    }

    public final boolean isDigitsOnly(String string) {
        if (string.length() == 0) {
            return false;
        }
        return Pattern.compile("[0-9]+").matcher(string).matches();
    }

    public final boolean hasRepeatedCharacters(String string) {
        if (string.length() == 0) {
            return false;
        }
        // The same character four times in a row
        return Pattern.compile("(.)\\1\\1\\1").matcher(string).find();
    }

    public final boolean hasAlphabetSequence(String string) {
        if (string.length() == 0) {
            return false;
        }
        Pattern[] patterns = {Pattern.compile("abcd"), Pattern.compile("bcde"), Pattern.compile("cdef"), Pattern.compile("defg"), Pattern.compile("efgh"), Pattern.compile("fghi"), Pattern.compile("ghij"), Pattern.compile("hijk"), Pattern.compile("ijkl"), Pattern.compile("jklm"), Pattern.compile("klmn"), Pattern.compile("lmno"), Pattern.compile("mnop"), Pattern.compile("nopq"), Pattern.compile("opqr"), Pattern.compile("pqrs"), Pattern.compile("qrst"), Pattern.compile("rstu"), Pattern.compile("stuv"), Pattern.compile("tuvw"), Pattern.compile("uvwx"), Pattern.compile("vwxy"), Pattern.compile("wxyz"), Pattern.compile("dcba"), Pattern.compile("edcb"), Pattern.compile("fedc"), Pattern.compile("gfed"), Pattern.compile("hgfe"), Pattern.compile("ihgf"), Pattern.compile("jihg"), Pattern.compile("kjih"), Pattern.compile("lkji"), Pattern.compile("mlkj"), Pattern.compile("nmlk"), Pattern.compile("onml"), Pattern.compile("ponm"), Pattern.compile("qpon"), Pattern.compile("rqpo"), Pattern.compile("srqp"), Pattern.compile("tsrq"), Pattern.compile("utsr"), Pattern.compile("vuts"), Pattern.compile("wvut"), Pattern.compile("xwvu"), Pattern.compile("yxwv"), Pattern.compile("zyxw"), Pattern.compile("ABCD"), Pattern.compile("BCDE"), Pattern.compile("CDEF"), Pattern.compile("DEFG"), Pattern.compile("EFGH"), Pattern.compile("FGHI"), Pattern.compile("GHIJ"), Pattern.compile("HIJK"), Pattern.compile("IJKL"), Pattern.compile("JKLM"), Pattern.compile("KLMN"), Pattern.compile("LMNO"), Pattern.compile("MNOP"), Pattern.compile("NOPQ"), Pattern.compile("OPQR"), Pattern.compile("PQRS"), Pattern.compile("QRST"), Pattern.compile("RSTU"), Pattern.compile("STUV"), Pattern.compile("TUVW"), Pattern.compile("UVWX"), Pattern.compile("VWXY"), Pattern.compile("WXYZ"), Pattern.compile("DCBA"), Pattern.compile("EDCB"), Pattern.compile("FEDC"), Pattern.compile("GFED"), Pattern.compile("HGFE"), Pattern.compile("IHGF"), Pattern.compile("JIHG"), Pattern.compile("KJIH"), Pattern.compile("LKJI"), Pattern.compile("MLKJ"), Pattern.compile("NMLK"), Pattern.compile("ONML"), Pattern.compile("PONM"), Pattern.compile("QPON"), Pattern.compile("RQPO"), Pattern.compile("SRQP"), Pattern.compile("TSRQ"), Pattern.compile("UTSR"), Pattern.compile("VUTS"), Pattern.compile("WVUT"), Pattern.compile("XWVU"), Pattern.compile("YXWV"), Pattern.compile("ZYXW")};
        for (Pattern pattern : patterns) {
            if (pattern.matcher(string).find())
                return true;
        }
        return false;
    }

    public final boolean hasDigitSequence(String string) {
        if (string.length() == 0) {
            return false;
        }
        Pattern[] patterns = {Pattern.compile("0123"), Pattern.compile("1234"), Pattern.compile("2345"), Pattern.compile("3456"), Pattern.compile("4567"), Pattern.compile("5678"), Pattern.compile("6789"), Pattern.compile("3210"), Pattern.compile("4321"), Pattern.compile("5432"), Pattern.compile("6543"), Pattern.compile("7654"), Pattern.compile("8765"), Pattern.compile("9876")};
        for (Pattern pattern : patterns) {
            if (pattern.matcher(string).find())
                return true;
        }
        return false;
    }

    public final boolean isHalfWidthKatakana(String string) {
        if (string.length() == 0) {
            return false;
        }
        return Pattern.compile("[ァ-ヾｦ-ﾟ]+").matcher(string).matches();
    }
}

/*
 * Maps link kinds to the numeric codes 1, 2 and 3 listed above, and converts a code back to its
 * constant.
 */
package app.model.info;

/**
 * リンク種別
 *
 * 1: 外部リンク
 *
 * 2: アプリ機能
 *
 * 3: アプリ内コンテンツ
 */

public enum LinkType {
    OTHER_URL(1),
    APP_FUNCTION(2),
    IN_APP_CONTENTS(3);

    /**
     * Static holder used as LinkType.Companion.fromValue(...) to look up a constant by code.
     */
    public static final Companion Companion = new Companion();

    private final Integer value;

    public final Integer getValue() {
        return this.value;
    }


    LinkType(Integer value) {
        this.value = value;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Checks the three constants in order and returns the first whose value equals the int;
         * fromValue(2) gives APP_FUNCTION, while fromValue(4) or any unknown code gives null, so
         * callers must handle null.
         */
        public final LinkType fromValue(int value) {
            LinkType res = null;
            int i = value;
            if (LinkType.OTHER_URL.getValue() != null && i == LinkType.OTHER_URL.getValue()) {
                res = LinkType.OTHER_URL;
            } else if (LinkType.APP_FUNCTION.getValue() != null && i == LinkType.APP_FUNCTION.getValue()) {
                res = LinkType.APP_FUNCTION;
            } else if (LinkType.IN_APP_CONTENTS.getValue() != null && i == LinkType.IN_APP_CONTENTS.getValue()) {
                res = LinkType.IN_APP_CONTENTS;
            }
            return res;
        }
    }
}

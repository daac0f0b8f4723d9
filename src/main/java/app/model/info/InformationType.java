package app.model.info;

/**
 * アプリ機能種別 (applicationFunction)
 *
 * 1: メッセージ
 *
 * 2: ライフプラン
 *
 * 3: お問い合わせ
 *
 * 4: トピックス
 */

public enum InformationType {
    MESSAGE(1),
    LIFE_PLAN(2),
    INQUIRY(3),
    TOPICS(4);

    /**
     * Gives Java the call shape of a Kotlin companion object; for example,
     * InformationType.Companion.fromValue(2) returns LIFE_PLAN.
     */
    public static final Companion Companion = new Companion();

    private final Integer value;

    public final Integer getValue() {
        return this.value;
    }

    InformationType(Integer value) {
        this.value = value;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns null for a null value and for any value other than 1 to 4; only items of the app
         * function link type carry one.
         */
        public final InformationType fromValue(Integer value) {
            if (value == null) {
                return null;
            }
            for (InformationType type : InformationType.values()) {
                // Compares int values, not Integer references, since == on two Integer objects
                // compares identity.
                if (type.getValue() != null && type.getValue().intValue() == value.intValue()) {
                    return type;
                }
            }
            return null;
        }
    }
}

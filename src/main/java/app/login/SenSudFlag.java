/*
 * Maps each early-display flag state to the string that LoginModule stores in its senSudFlag
 * field.
 */
package app.login;

/**
 * 先出しフラグに対応する値
 *
 * @property value 先出しフラグ
 */
public enum SenSudFlag {
    OFF_SENSUDFG("1"),
    ON_SENSUDFG("");

    private final String value;

    SenSudFlag(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

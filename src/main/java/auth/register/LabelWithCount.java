/*
 * Immutable pair of a text label and a count; neither value is checked, so either may be null.
 */
package auth.register;

public final class LabelWithCount {
    private final String label;
    private final Integer count;

    public LabelWithCount(String label, Integer count) {
        this.label = label;
        this.count = count;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getCount() {
        return this.count;
    }
}

/*
 * Holds a single title string, which may be null.
 */
package app.model.info;

public final class LinkTitle {
    private final String title;

    public LinkTitle(String title) {
        this.title = title;
    }


    public final String getTitle() {
        return this.title;
    }
}

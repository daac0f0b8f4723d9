/*
 * Wraps a single location string, stored once and returned unchanged by its getter, with no check
 * that it is non-null or well formed.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.line;


/**
 * AskDoctorsのURL
 */
public final class AskDoctorsServerEntity {

    private final String location;

    public AskDoctorsServerEntity(final String location) {
        this.location = location;
    }

    public final String getLocation() {
        return this.location;
    }

    @Override
    public String toString() {
        return "AskDoctorsServerEntity(location=" + this.location + ")";
    }
}

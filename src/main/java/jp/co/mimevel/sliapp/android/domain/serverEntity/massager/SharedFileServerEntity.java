/*
 * Immutable pair of a title and a content string for one shared file. The constructor stores both
 * as given, and toString prints the full content, which for a data URL can be very long.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


/**
 * 共有ファイル (content はデータURL)
 */
public final class SharedFileServerEntity {

    private final String title;

    private final String content;

    public SharedFileServerEntity(final String title,
                                  final String content) {
        this.title = title;
        this.content = content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public String toString() {
        return "SharedFileServerEntity(title=" + this.title + ", content=" + this.content + ")";
    }
}

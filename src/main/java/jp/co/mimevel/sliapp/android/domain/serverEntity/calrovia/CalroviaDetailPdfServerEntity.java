/*
 * Immutable PDF item with a title and a content string, both set by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia;


/**
 * カルロビアのPDF (content はデータURL)
 */
public final class CalroviaDetailPdfServerEntity {

    private final String title;

    private final String content;

    public CalroviaDetailPdfServerEntity(final String title,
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
        // The whole content string is concatenated here, so the output grows with the size of the
        // PDF data.
        return "CalroviaDetailPdfServerEntity(title=" + this.title + ", content=" + this.content + ")";
    }
}

/*
 * Immutable topic item holding an int ID, a title, an outer URL, a thumbnail name, a file serial
 * number and the contents, each set by the constructor and read back by getters.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity;


/**
 * トピックの1件
 */
public final class TopicServerEntity {

    /**
     * The ID is a primitive int, so unlike the boxed IDs in InformationServerEntity it can never
     * be null.
     */
    private final int id;

    private final String topicTitle;

    private final String outerURL;

    private final String thumbnailName;

    /**
     * This is a String serial number, the same type as the serialNo that
     * SharedFileDownloadRequestEntity takes, so it can be passed there without conversion.
     */
    private final String fileSerialNo;

    private final String topicContents;

    public TopicServerEntity(final int id,
                             final String topicTitle,
                             final String outerURL,
                             final String thumbnailName,
                             final String fileSerialNo,
                             final String topicContents) {
        this.id = id;
        this.topicTitle = topicTitle;
        this.outerURL = outerURL;
        this.thumbnailName = thumbnailName;
        this.fileSerialNo = fileSerialNo;
        this.topicContents = topicContents;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTopicTitle() {
        return this.topicTitle;
    }

    public final String getOuterURL() {
        return this.outerURL;
    }

    public final String getThumbnailName() {
        return this.thumbnailName;
    }

    public final String getFileSerialNo() {
        return this.fileSerialNo;
    }

    public final String getTopicContents() {
        return this.topicContents;
    }

    @Override
    public String toString() {
        // The contents are printed in full, so this string grows with the topic text.
        return "TopicServerEntity(id=" + this.id + ", topicTitle=" + this.topicTitle + ", outerURL=" + this.outerURL + ", thumbnailName=" + this.thumbnailName + ", fileSerialNo=" + this.fileSerialNo + ", topicContents=" + this.topicContents + ")";
    }
}

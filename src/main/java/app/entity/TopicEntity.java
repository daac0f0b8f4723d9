/*
 * Holds one notice article: its numeric id, title, external link, thumbnail file name, file serial
 * number and detail text. It is a value type, with equality, hashing and toString over all six
 * fields. TopicListMapper reads every field through these getters to build a Topic, so a field
 * added here must also be copied there to reach Topic.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicEntity {

    private int id; // お知らせ記事ID
    private String topicTitle; // お知らせタイトル
    private String outerURL; // 外部リンク
    private String thumbnailName; // サムネイル画像ファイル名
    private String fileSerialNo; // ファイルシリアルNo.
    private String topicContents; // お知らせ詳細文

    /**
     * topicTitle, outerURL and topicContents are checked by Intrinsics.checkParameterIsNotNull; thumbnailName and fileSerialNo
     * are unchecked and may be null.
     */
    public TopicEntity(int id, String topicTitle, String outerURL, String thumbnailName, String fileSerialNo, String topicContents) {
        Intrinsics.checkParameterIsNotNull(topicTitle, "topicTitle");
        Intrinsics.checkParameterIsNotNull(outerURL, "outerURL");
        Intrinsics.checkParameterIsNotNull(topicContents, "topicContents");
        this.id = id;
        this.topicTitle = topicTitle;
        this.outerURL = outerURL;
        this.thumbnailName = thumbnailName;
        this.fileSerialNo = fileSerialNo;
        this.topicContents = topicContents;
    }

    public final String getFileSerialNo() {
        return this.fileSerialNo;
    }

    public final int getId() {
        return this.id;
    }

    public final String getOuterURL() {
        return this.outerURL;
    }

    public final String getThumbnailName() {
        return this.thumbnailName;
    }

    public final String getTopicContents() {
        return this.topicContents;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; otherwise all six fields must match, with nullable strings
        // compared through Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof TopicEntity) {
                TopicEntity other = (TopicEntity) o;
                if (id == other.id && Intrinsics.areEqual((Object) topicTitle, (Object) other.topicTitle)
                        && Intrinsics.areEqual((Object) outerURL, (Object) other.outerURL)
                        && Intrinsics.areEqual((Object) thumbnailName, (Object) other.thumbnailName)
                        && Intrinsics.areEqual((Object) fileSerialNo, (Object) other.fileSerialNo)
                        && Intrinsics.areEqual((Object) topicContents, (Object) other.topicContents)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getTopicTitle() {
        return this.topicTitle;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as equals' field order, with null strings counting as 0; id 1
        // with every string empty or null gives 31, 961, 29791, 923521, 28629151, and the final
        // contents hash of 0 leaves 28629151.
        int result = Integer.hashCode(id) * 31;
        result = (result + (topicTitle != null ? topicTitle.hashCode() : 0)) * 31;
        result = (result + (outerURL != null ? outerURL.hashCode() : 0)) * 31;
        result = (result + (thumbnailName != null ? thumbnailName.hashCode() : 0)) * 31;
        result = (result + (fileSerialNo != null ? fileSerialNo.hashCode() : 0)) * 31;
        return result + (topicContents != null ? topicContents.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, including the full detail text, so the output can be long.
        return "TopicEntity(id=" + id + ", topicTitle=" + topicTitle + ", outerURL=" + outerURL + ", thumbnailName="
                + thumbnailName + ", fileSerialNo=" + fileSerialNo + ", topicContents=" + topicContents + ")";
    }
}

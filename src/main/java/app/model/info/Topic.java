/*
 * Notice article data with the same six fields as TopicEntity, made Serializable so it can be
 * passed between components. TopicListMapper builds one from each TopicEntity and collects them in
 * a TopicList. Title, link and contents are required non-null at construction, while thumbnail
 * name and serial number may be null. Equality, hashing and toString cover all six fields.
 */
package app.model.info;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * お知らせデータクラス
 */
public final class Topic implements Serializable {

    private int id; // お知らせ記事ID
    private String topicTitle; // お知らせタイトル
    private String outerURL; // 外部リンク
    private String thumbnailName; // サムネイル画像ファイル名
    private String fileSerialNo; // ファイルシリアルNo.
    private String topicContents; // お知らせ詳細文

    public Topic(int id, String topicTitle, String outerURL, String thumbnailName, String fileSerialNo, String topicContents) {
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

    public final String getTopicContents() {
        return this.topicContents;
    }


    public final String getTopicTitle() {
        return this.topicTitle;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first, then all six fields must match; nullable strings go through
        // Intrinsics.areEqual, so two null thumbnails count as equal.
        if (this != o) {
            if (o instanceof Topic) {
                Topic other = (Topic) o;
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

    @Override
    public int hashCode() {
        // Each field is folded in as result*31+hash, null strings counting as 0; id 2 with every
        // string empty gives 62, 1922, 59582, 1847042, 57258302, and the last empty hash leaves
        // 57258302.
        int result = Integer.hashCode(id) * 31;
        result = (result + (topicTitle != null ? topicTitle.hashCode() : 0)) * 31;
        result = (result + (outerURL != null ? outerURL.hashCode() : 0)) * 31;
        result = (result + (thumbnailName != null ? thumbnailName.hashCode() : 0)) * 31;
        result = (result + (fileSerialNo != null ? fileSerialNo.hashCode() : 0)) * 31;
        return result + (topicContents != null ? topicContents.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Topic(id=" + id + ", topicTitle=" + topicTitle + ", outerURL=" + outerURL + ", thumbnailName="
                + thumbnailName + ", fileSerialNo=" + fileSerialNo + ", topicContents=" + topicContents + ")";
    }
}

/*
 * One notice item as delivered by the server. Moshi's @Json annotation maps one of its keys.
 * Eleven fields are set once through the constructor and read through getters. Numeric and flag
 * fields use boxed Integer and Boolean, so each can be null when a value is absent. The publish
 * date is kept twice, as publishDate and as publishDateString, both as plain strings without
 * parsing.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity;

import com.squareup.moshi.Json;

/**
 * お知らせの1件
 */
public final class InformationServerEntity {

    /**
     * This is a boxed Integer, so unboxing a null value, as in int f = getApplicationFunction(),
     * throws NullPointerException.
     */
    private final Integer applicationFunction;

    private final Integer id;

    /**
     * This is a Boolean rather than a boolean, so a test like if (getImportance()) throws
     * NullPointerException when the value is null. Boolean.TRUE.equals(getImportance()) treats
     * null as false instead.
     */
    private final Boolean importance;

    private final String informationContents;

    private final Integer linkContents;

    /**
     * The JSON key new is a Java keyword, so the annotation maps it onto newFlag; renaming the
     * field does not change the key that is read or written.
     */
    @Json(name = "new") private final Boolean newFlag;

    private final String outerURL;

    /**
     * The date is kept as an unparsed String; no format is checked here.
     */
    private final String publishDate;

    private final String publishDateString;

    private final Boolean publishStatus;

    private final String title;

    public InformationServerEntity(final Integer applicationFunction,
                                   final Integer id,
                                   final Boolean importance,
                                   final String informationContents,
                                   final Integer linkContents,
                                   final Boolean newFlag,
                                   final String outerURL,
                                   final String publishDate,
                                   final String publishDateString,
                                   final Boolean publishStatus,
                                   final String title) {
        this.applicationFunction = applicationFunction;
        this.id = id;
        this.importance = importance;
        this.informationContents = informationContents;
        this.linkContents = linkContents;
        this.newFlag = newFlag;
        this.outerURL = outerURL;
        this.publishDate = publishDate;
        this.publishDateString = publishDateString;
        this.publishStatus = publishStatus;
        this.title = title;
    }

    public final Integer getApplicationFunction() {
        return this.applicationFunction;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Boolean getImportance() {
        return this.importance;
    }

    public final String getInformationContents() {
        return this.informationContents;
    }

    public final Integer getLinkContents() {
        return this.linkContents;
    }

    /**
     * The getter is named getNew while the field is newFlag, and toString still labels the value
     * newFlag=.
     */
    public final Boolean getNew() {
        return this.newFlag;
    }

    public final String getOuterURL() {
        return this.outerURL;
    }

    public final String getPublishDate() {
        return this.publishDate;
    }

    public final String getPublishDateString() {
        return this.publishDateString;
    }

    public final Boolean getPublishStatus() {
        return this.publishStatus;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "InformationServerEntity(applicationFunction=" + this.applicationFunction + ", id=" + this.id + ", importance=" + this.importance + ", informationContents=" + this.informationContents + ", linkContents=" + this.linkContents + ", newFlag=" + this.newFlag + ", outerURL=" + this.outerURL + ", publishDate=" + this.publishDate + ", publishDateString=" + this.publishDateString + ", publishStatus=" + this.publishStatus + ", title=" + this.title + ")";
    }
}

/*
 * Immutable record of eleven nullable fields with value-based equals, hashCode and toString. Nine
 * fields have getters; publishDate and publishStatus have none and affect only equality, hashing
 * and the string form. The constructor parameter id is stored in informationId, and toString
 * labels that field id and labels newFlag as new.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/** お知らせ */
public final class InformationEntity {

    /**
     * Integer and Boolean fields are boxed, so null stays distinct from 0 and false; unboxing one
     * without a check throws NullPointerException.
     */
    @Nullable private final Integer applicationFunction;
    @Nullable private final Integer informationId;
    @Nullable private final Boolean importance;
    @Nullable private final String informationContents;
    @Nullable private final Integer linkContents;
    @Nullable private final Boolean newFlag;
    /**
     * Kept as a plain string; nothing here parses or validates it.
     */
    @Nullable private final String outerURL;
    /**
     * publishDate and publishDateString are stored independently; nothing here derives one from
     * the other, so they can differ.
     */
    @Nullable private final String publishDate;
    @Nullable private final String publishDateString;
    @Nullable private final Boolean publishStatus;
    @Nullable private final String title;

    /**
     * No null checks: each argument is stored as given in this positional order.
     * applicationFunction and id are both Integer, so swapping them at a call site compiles
     * silently.
     */
    public InformationEntity(@Nullable final Integer applicationFunction,
                             @Nullable final Integer id,
                             @Nullable final Boolean importance,
                             @Nullable final String informationContents,
                             @Nullable final Integer linkContents,
                             @Nullable final Boolean newFlag,
                             @Nullable final String outerURL,
                             @Nullable final String publishDate,
                             @Nullable final String publishDateString,
                             @Nullable final Boolean publishStatus,
                             @Nullable final String title) {
        this.applicationFunction = applicationFunction;
        // This is the only field whose name differs from its constructor parameter, so renaming
        // one does not rename the other.
        this.informationId = id;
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

    @Nullable
    public final Integer getApplicationFunction() {
        return this.applicationFunction;
    }

    @Nullable
    public final Integer getInformationId() {
        return this.informationId;
    }

    @Nullable
    public final Boolean getImportance() {
        return this.importance;
    }

    @Nullable
    public final String getInformationContents() {
        return this.informationContents;
    }

    @Nullable
    public final Integer getLinkContents() {
        return this.linkContents;
    }

    @Nullable
    public final Boolean getNewFlag() {
        return this.newFlag;
    }

    @Nullable
    public final String getOuterURL() {
        return this.outerURL;
    }

    @Nullable
    public final String getPublishDateString() {
        return this.publishDateString;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // All eleven fields must match, including publishDate and publishStatus, which have no
            // getters; two notices with the same informationId but a different title or newFlag
            // are not equal.
            return other instanceof InformationEntity
                    && Intrinsics.areEqual(this.applicationFunction, ((InformationEntity) other).applicationFunction)
                    && Intrinsics.areEqual(this.informationId, ((InformationEntity) other).informationId)
                    && Intrinsics.areEqual(this.importance, ((InformationEntity) other).importance)
                    && Intrinsics.areEqual(this.informationContents, ((InformationEntity) other).informationContents)
                    && Intrinsics.areEqual(this.linkContents, ((InformationEntity) other).linkContents)
                    && Intrinsics.areEqual(this.newFlag, ((InformationEntity) other).newFlag)
                    && Intrinsics.areEqual(this.outerURL, ((InformationEntity) other).outerURL)
                    && Intrinsics.areEqual(this.publishDate, ((InformationEntity) other).publishDate)
                    && Intrinsics.areEqual(this.publishDateString, ((InformationEntity) other).publishDateString)
                    && Intrinsics.areEqual(this.publishStatus, ((InformationEntity) other).publishStatus)
                    && Intrinsics.areEqual(this.title, ((InformationEntity) other).title);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the eleven fields in declaration order as h = 31 * h + h(field), with null as 0.
        // applicationFunction is therefore scaled by 31 to the tenth power, and the int arithmetic
        // wraps on overflow; with only title set, the hash is title.hashCode().
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (this.applicationFunction != null ? this.applicationFunction.hashCode() : 0)
                + (this.informationId != null ? this.informationId.hashCode() : 0))
                + (this.importance != null ? this.importance.hashCode() : 0))
                + (this.informationContents != null ? this.informationContents.hashCode() : 0))
                + (this.linkContents != null ? this.linkContents.hashCode() : 0))
                + (this.newFlag != null ? this.newFlag.hashCode() : 0))
                + (this.outerURL != null ? this.outerURL.hashCode() : 0))
                + (this.publishDate != null ? this.publishDate.hashCode() : 0))
                + (this.publishDateString != null ? this.publishDateString.hashCode() : 0))
                + (this.publishStatus != null ? this.publishStatus.hashCode() : 0))
                + (this.title != null ? this.title.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Two labels differ from their field names, id= for informationId and new= for newFlag, so
        // anything searching this text must use those labels.
        return "InformationEntity(applicationFunction=" + this.applicationFunction
                + ", id=" + this.informationId
                + ", importance=" + this.importance
                + ", informationContents=" + this.informationContents
                + ", linkContents=" + this.linkContents
                + ", new=" + this.newFlag
                + ", outerURL=" + this.outerURL
                + ", publishDate=" + this.publishDate
                + ", publishDateString=" + this.publishDateString
                + ", publishStatus=" + this.publishStatus
                + ", title=" + this.title + ")";
    }
}

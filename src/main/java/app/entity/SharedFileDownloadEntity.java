/*
 * Immutable pair of non-null title and content strings, each with a getter, and value-based
 * equals, hashCode and toString.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Same shape as CalroviaDetailPdfEntity but a distinct type; instances of the two never compare equal
 * because of the instanceof check.
 */
public final class SharedFileDownloadEntity {

    @NotNull private final String title;
    @NotNull private final String content;

    public SharedFileDownloadEntity(@NotNull final String title, @NotNull final String content) {
        // Both strings are checked before assignment; a null throws with the parameter's name.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.title = title;
        this.content = content;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // Equal only to another SharedFileDownloadEntity whose title and content both match
            // via Intrinsics.areEqual.
            return other instanceof SharedFileDownloadEntity
                    && Intrinsics.areEqual(this.title, ((SharedFileDownloadEntity) other).title)
                    && Intrinsics.areEqual(this.content, ((SharedFileDownloadEntity) other).content);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * h(title) + h(content); title "a" and content "b" give 3105, while swapping
        // them gives 3135.
        return 31 * (this.title != null ? this.title.hashCode() : 0)
                + (this.content != null ? this.content.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Embeds the whole content string in the result, however long it is.
        return "SharedFileDownloadEntity(title=" + this.title + ", content=" + this.content + ")";
    }
}

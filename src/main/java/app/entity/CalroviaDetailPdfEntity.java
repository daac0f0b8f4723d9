/*
 * Immutable pair of non-null title and content strings with value equality. Only content is
 * exposed through a getter, while title takes part in equals, hashCode and toString.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalroviaDetailPdfEntity {

    @NotNull private final String title;
    @NotNull private final String content;

    public CalroviaDetailPdfEntity(@NotNull final String title, @NotNull final String content) {
        // Both checks run before assignment, so a null title or content throws and nothing is
        // stored.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.title = title;
        this.content = content;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            return other instanceof CalroviaDetailPdfEntity
                    && Intrinsics.areEqual(this.title, ((CalroviaDetailPdfEntity) other).title)
                    && Intrinsics.areEqual(this.content, ((CalroviaDetailPdfEntity) other).content);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines title then content as 31 * h(title) + h(content). For title "a" (hash 97) and
        // content "b" (hash 98) that is 31 * 97 + 98 = 3105, so swapping the two strings changes
        // the hash.
        return 31 * (this.title != null ? this.title.hashCode() : 0)
                + (this.content != null ? this.content.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CalroviaDetailPdfEntity(title=" + this.title + ", content=" + this.content + ")";
    }
}

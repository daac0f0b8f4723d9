/*
 * Holds one notice's title and content as immutable strings, both of which must be non-null when
 * the object is built.
 */
package app.notice;

import kotlin.jvm.internal.Intrinsics;

/**
 * お知らせ表示用のデータクラス
 *
 * @property title お知らせタイトル
 * @property content お知らせ内容
 */
public final class Notice {
    private final String title;
    private final String content;

    public Notice(
            String title,
            String content
    ) {
        // Both checks run before assigning, so a null title or content throws and no object is
        // created.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.title = title;
        this.content = content;
    }

    /**
     * お知らせ内容を取得する
     *
     * @return content お知らせ内容
     */
    public final String getContent() {
        return content;
    }
}

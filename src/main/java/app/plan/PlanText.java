/*
 * Immutable holder for a single plan text string, which must be non-null at construction.
 */
package app.plan;

import kotlin.jvm.internal.Intrinsics;

/**
 * プランテキスト用データクラス
 *
 * @property content プランテキスト内容
 */
public final class PlanText {
    private final String content;

    public PlanText(String content) {
        // A null argument throws here, so getContent never returns null.
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.content = content;
    }

    /**
     * プランテキスト内容を取得する
     *
     * @return content プランテキスト内容
     */
    public final String getContent() {
        return content;
    }
}

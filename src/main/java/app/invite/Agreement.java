/*
 * Wraps one agreement text for list display as an immutable value whose content is fixed at
 * construction.
 */
package app.invite;

import kotlin.jvm.internal.Intrinsics;

/**
 * 利用規約リスト表示用のデータクラス
 *
 * @property contents 利用規約内容
 */
public final class Agreement {
    private final String contents;

    public Agreement(String agreeContents) {
        // A null argument throws here before assignment, so getContents never returns null.
        Intrinsics.checkParameterIsNotNull(agreeContents, "agreeContents");
        this.contents = agreeContents;
    }

    /**
     * 利用規約内容を取得する
     *
     * @return contents 利用規約内容
     */
    public final String getContents() {
        return this.contents;
    }
}

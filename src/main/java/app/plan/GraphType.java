package app.plan;

import java.io.Serializable;

/**
 * 取得したグラフのタイプを保持する
 *
 */
public enum GraphType implements Serializable {
    /**
     * Implements Serializable, which every enum already does; reordering constants changes their
     * ordinal values but not their serialized names.
     */
    LIFE_PLAN, // ライフプラン
    INCOME_LIFE, // 収入支出グラフ（ライフプラン）
    INCOME_INCASE, // 収入支出グラフ（いざという時）
    BALANCE_LIFE, // 残高推移グラフ（ライフプラン）
    BALANCE_INCASE // 残高推移グラフ（いざという時）
}

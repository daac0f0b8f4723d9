package app.plan;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * PlanListデータクラス
 *
 * @property items プランリスト
 * @property position プランリスト選択された位置
 */
public final class PlanList {
    private final List<PlanData> items;
    private int position;

    public PlanList(
            List<PlanData> dataList,
            int position
    ) {
        // The list is stored as passed, without copying, so later changes to it through the
        // caller's reference show up in getItems.
        Intrinsics.checkParameterIsNotNull(dataList, "dataList");
        this.items = dataList;
        // The position is not checked against the list size and may be out of range, including for
        // an empty list.
        this.position = position;
    }

    /**
     * プランリストを取得する
     *
     * @return items プランリスト
     */
    public final List<PlanData> getItems() {
        return items;
    }

    /**
     * リスト選択された位置を取得する
     *
     * @return position プランリスト選択された位置
     */
    public final int getPosition() {
        return position;
    }
}

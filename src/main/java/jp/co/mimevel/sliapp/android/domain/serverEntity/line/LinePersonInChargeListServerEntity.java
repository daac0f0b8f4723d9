/*
 * Wraps a list of LinePersonInChargeServer entries. The constructor keeps the given list
 * reference, so later changes to that list show through getHandlerList, and a null list stays
 * null.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.line;


import java.util.List;

/**
 * LINE連携の担当者一覧
 */
public final class LinePersonInChargeListServerEntity {

    private final List<LinePersonInChargeServer> handlerList;

    public LinePersonInChargeListServerEntity(final List<LinePersonInChargeServer> handlerList) {
        this.handlerList = handlerList;
    }

    public final List<LinePersonInChargeServer> getHandlerList() {
        return this.handlerList;
    }

    @Override
    public String toString() {
        return "LinePersonInChargeListServerEntity(handlerList=" + this.handlerList + ")";
    }
}

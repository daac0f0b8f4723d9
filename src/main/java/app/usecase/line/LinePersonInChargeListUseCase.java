/*
 * Fetches the person-in-charge list for an appClnId, keeps only the first entity of the reply and
 * sorts its handler list in place before returning that entity. The sort chains two comparators:
 * LineManagerNoComparator asks LinePersonInChargeComparator first and falls back to manager
 * numbers only for ties. An unsuccessful reply with an error code throws ApiException2 before any
 * sorting happens.
 */
package app.usecase.line;

import app.util.ApiException2;

import kotlin.collections.CollectionsKt;

import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeListServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeServer;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LinePersonInChargeListUseCase {
    private final app.line.LinePersonInChargeListUseCase repository;

    public LinePersonInChargeListUseCase(app.line.LinePersonInChargeListUseCase
                                                 linePersonInChargeListRepository) {
        this.repository = linePersonInChargeListRepository;
    }

    public final LinePersonInChargeListServerEntity getLinePersonInCharge(String appClnId) throws ApiException2 {
        final ResponseServerEntity<LinePersonInChargeListServerEntity> result =
                repository.fetchPersonInChargeList(appClnId);
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
        // Returns null when the response has no result or an empty one; callers must handle null.
        final LinePersonInChargeListServerEntity lineEntity = result.getResult() != null
                ? CollectionsKt.firstOrNull(result.getResult()) : null;
        // Any entities after the first in the reply are ignored.
        if (lineEntity != null) {
            List<LinePersonInChargeServer> handlerList = lineEntity.getHandlerList();
            // A null handler list skips sorting and stays null inside the returned entity.
            if (handlerList != null) {
                // Sort handlers by LINE registration state, then by manager number
                final LinePersonInChargeComparator<LinePersonInChargeServer> lastComparator = new LinePersonInChargeComparator<>();
                final LineManagerNoComparator<LinePersonInChargeServer> comparator =
                        new LineManagerNoComparator<>(lastComparator);
                // sortWith reorders the list object held by lineEntity, so the returned entity
                // carries the sorted handlers. Example: handlers with lineRegistered/managerNo of
                // "1"/"2", "0"/"12" and "0"/"5" come out as "0"/"5", "0"/"12", "1"/"2".
                CollectionsKt.sortWith(handlerList, comparator);
            }
        }
        return lineEntity;
    }
}

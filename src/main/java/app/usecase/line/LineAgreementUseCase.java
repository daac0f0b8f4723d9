/*
 * Fetches the LINE agreement list, which takes no arguments, and maps each server item to a
 * LineAgreementEntity in the reply's order. An unsuccessful response with an error code becomes
 * ApiException2. Any other response, even one with a null result, gives a list that may be empty
 * but is never null.
 */
package app.usecase.line;

import app.entity.LineAgreementEntity;
import app.client.mobile.android.core.data.mapper.line.LineAgreementMapper;
import app.util.ApiException2;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineAgreementServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LineAgreementUseCase {
    private final app.line.LineAgreementUseCase repository;

    public LineAgreementUseCase(app.line.LineAgreementUseCase lineAgreementRepository) {
        repository = lineAgreementRepository;
    }

    public final List<LineAgreementEntity> getLineAgreements() throws ApiException2 {
        final ResponseServerEntity<LineAgreementServerEntity> result = repository.fetchLineAgreement();
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
        final ArrayList<LineAgreementEntity> navigations = new ArrayList<>();
        if (result.getResult() != null) {
            for (LineAgreementServerEntity lineAgreement : result.getResult()) {
                // Order is kept, so the nth server item becomes the nth entity, each built by a
                // fresh LineAgreementMapper.
                navigations.add(new LineAgreementMapper().toLineAgreement(lineAgreement));
            }
        }
        return navigations;
    }
}

/*
 * Sends an ask-doctors request for an appClnId and button type, maps the reply's items with
 * AskDoctorsMapper and returns a single AskDoctorsEntity. There are two failure paths. An
 * unsuccessful response with an error code throws that error, and a reply that maps to no items
 * throws ApiException2 with ApiErrorType.UNKNOWN_ERROR.
 */
package app.usecase.line;

import app.entity.AskDoctorsEntity;
import app.client.mobile.android.core.data.mapper.line.AskDoctorsMapper;
import app.util.ApiErrorType;
import app.util.ApiException2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.AskDoctorsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class AskDoctorsUseCase {
    private final app.line.AskDoctorsUseCase repository;

    public AskDoctorsUseCase(app.line.AskDoctorsUseCase askDoctorsRepository) {
        repository = askDoctorsRepository;
    }

    /**
     * Never returns null: it either returns a mapped item or throws.
     */
    public final AskDoctorsEntity askDoctors(String appClnId, String buttonType) throws ApiException2 {
        final ResponseServerEntity<AskDoctorsServerEntity> result = repository.askDoctors(
                appClnId, buttonType);
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
        // Every server item is mapped, but only the value CollectionsKt.first derives from this list is returned.
        final ArrayList<AskDoctorsEntity> askDoctors = new ArrayList<>();
        // A null result leaves the list empty, which is reported as an unknown error.
        if (result.getResult() != null) {
            for (AskDoctorsServerEntity lineAgreement : result.getResult()) {
                askDoctors.add(new AskDoctorsMapper().toLocation(lineAgreement));
            }
        }
        if (askDoctors.isEmpty()) {
            // Only the error type is replaced by UNKNOWN_ERROR; the message and code are copied
            // from the response as they are, even when the response was marked successful.
            throw new ApiException2(ApiErrorType.UNKNOWN_ERROR, result.getErrorMessage(), result.getCode());
        }
        return CollectionsKt.first(askDoctors);
    }
}

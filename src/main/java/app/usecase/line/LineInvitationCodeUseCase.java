/*
 * Looks up LINE invitation codes for an appclnId and hdlId pair through the repository and maps
 * each returned item to a LineInvitationCodeEntity. Only an unsuccessful reply with an error code
 * throws ApiException2.
 */
package app.usecase.line;

import app.entity.LineInvitationCodeEntity;
import app.client.mobile.android.core.data.mapper.line.LineInvitationCodeMapper;
import app.util.ApiException2;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineInvitationCodeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LineInvitationCodeUseCase {
    private final app.line.LineInvitationCodeUseCase repository;

    public LineInvitationCodeUseCase(app.line.LineInvitationCodeUseCase
                                             lineInvitationCodeRepository) {
        repository = lineInvitationCodeRepository;
    }

    /**
     * Both IDs are passed on untouched, with no check here for null or blank values.
     */
    public final List<LineInvitationCodeEntity> getLineInvitationCodes(String appclnId,
                                                                       String hdlId) throws ApiException2 {
        final ResponseServerEntity<LineInvitationCodeServerEntity> result =
                repository.fetchLineInvitationCode(appclnId, hdlId);
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
        final ArrayList<LineInvitationCodeEntity> navigations = new ArrayList<>();
        // When the result is null the loop is skipped and an empty list is returned, so callers
        // cannot tell an empty reply from a missing one.
        if (result.getResult() != null) {
            for (LineInvitationCodeServerEntity lineAgreement : result.getResult()) {
                // Each item gets its own LineInvitationCodeMapper, and items keep the reply's
                // order.
                navigations.add(new LineInvitationCodeMapper().toLineInvitationCode(lineAgreement));
            }
        }
        return navigations;
    }
}

/*
 * Fetches the list of terms from the repository, throws ApiException2 when an error code is
 * reported, and maps each server entry through TermsMapper.
 */
package app.domain.usecase;

import app.data.mapper.terms.TermsMapper;
import app.entity.TermsInfo;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TermsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class TermsUseCase {
    private final app.domain.datasource.TermsUseCase repository;

    public TermsUseCase(app.domain.datasource.TermsUseCase termsRepository) {
        Intrinsics.checkParameterIsNotNull(termsRepository, "termsRepository");

        this.repository = termsRepository;

    }

    /**
     * Returns a new list in server order. A null result list from the server gives an empty list
     * rather than null.
     */
    public final List<TermsInfo> getTermsList() throws ApiException2 {
        ResponseServerEntity<TermsServerEntity> result = repository.fetchTerms();

        // Throwing needs both a false success flag and a non-null error code; other failed
        // responses fall through to mapping.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

        ArrayList<TermsInfo> termsList = new ArrayList<>();
        List<TermsServerEntity> termsServerEntityList = result.getResult();

        if (termsServerEntityList != null) {
            for (TermsServerEntity termsServerEntity : termsServerEntityList) {
                // A null element would make toTerms throw, because its parameter check rejects
                // null.
                termsList.add(new TermsMapper().toTerms(termsServerEntity));
            }
        }

        return termsList;

    }
}

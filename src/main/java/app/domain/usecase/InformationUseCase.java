/*
 * Fetches information items for a user from the repository, throws ApiException2 when the server
 * reports an error code, and maps each server item into an InformationEntity.
 */
package app.domain.usecase;

import app.entity.InformationEntity;
import app.mapper.entity.InformationEntityMapper;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.InformationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class InformationUseCase {
    private final app.domain.datasource.InformationUseCase repository;

    public InformationUseCase(app.domain.datasource.InformationUseCase informationRepository) {
        Intrinsics.checkParameterIsNotNull(informationRepository, "informationRepository");

        this.repository = informationRepository;

    }

    /**
     * userId is passed on without a null check. The result is always a new list, which is empty
     * when the server returns no item list.
     */
    public final List<InformationEntity> getInformationList(String userId) throws ApiException2 {

        ResponseServerEntity<InformationServerEntity> result = repository.fetchInformation(userId);

        // A failure without an error code does not throw, and the code continues to map whatever
        // result list is present.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

        ArrayList<InformationEntity> informationList = new ArrayList<>();
        List<InformationServerEntity> informationServerEntityList = result.getResult();

        if (informationServerEntityList != null) {
            for (InformationServerEntity informationServerEntity : informationServerEntityList) {
                // A new mapper is created for each element, and the input order is kept in the
                // output.
                informationList.add(new InformationEntityMapper().map(informationServerEntity));
            }
        }
        return informationList;

    }
}

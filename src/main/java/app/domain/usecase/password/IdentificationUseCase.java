/*
 * Looks up customers for a password-reset identity check. findCustomers sends the login ID, device
 * ID and name to the injected repository and turns a failed response that carries an error code
 * into an ApiException2. Otherwise it maps each server entity in the response result to a domain
 * entity. The single repository is set in the constructor and shared by every call.
 */
package app.domain.usecase.password;

import app.data.identification.ResetPasswordCustomerCheckRepository;
import app.entity.ResetPasswordCustomerCheckEntity;
import app.mapper.entity.ResetPasswordCustomerCheckEntityMapper;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ResetPasswordCustomerCheckServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * 本人確認使用ケース.
 */
public final class IdentificationUseCase {

    /**
     * 本人確認リポジトリ.
     */
    private final ResetPasswordCustomerCheckRepository identificationRepository;

    /**
     * コンストラクタ.
     *
     * @param identificationRepository 本人確認リポジトリ
     */
    public IdentificationUseCase(ResetPasswordCustomerCheckRepository identificationRepository) {
        Intrinsics.checkParameterIsNotNull(identificationRepository, "identificationRepository");
        this.identificationRepository = identificationRepository;
    }

    /**
     * 顧客検索.
     *
     * @param login     ログインID
     * @param deviceId  端末ID
     * @param lastName  姓
     * @param firstName 名
     * @return 顧客情報
     */
    public List<ResetPasswordCustomerCheckEntity> findCustomers(String login,
                                                                String deviceId,
                                                                String lastName,
                                                                String firstName) throws ApiException2 {
        // Each argument is checked for null before the repository is called, so a null fails with
        // an exception naming the parameter and no request is made.
        Intrinsics.checkParameterIsNotNull(login, "login");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");

        ResponseServerEntity<ResetPasswordCustomerCheckServerEntity> entity =
            identificationRepository.checkResetPasswordCustomer(login,
                  deviceId, lastName, firstName);

        // A response is rejected only when success is false and an error code is present; a
        // failure without an error code falls through and returns whatever result it carries,
        // possibly an empty list.
        if (!entity.getSuccess() && entity.getErrorCode() != null) {
            throw new ApiException2(entity.getErrorCode(),
                  entity.getErrorMessage(), entity.getCode());
        }

        List<ResetPasswordCustomerCheckEntity> result = new ArrayList<>();
        Iterable<ResetPasswordCustomerCheckServerEntity> i = entity.getResult();
        // A null result gives an empty list rather than null, so callers can always iterate the
        // return value.
        if (i != null) {
            for (ResetPasswordCustomerCheckServerEntity item : i) {
                ResetPasswordCustomerCheckEntity mapped = new ResetPasswordCustomerCheckEntityMapper().map(item);
                result.add(mapped);
            }
        }

        return result;
    }

}

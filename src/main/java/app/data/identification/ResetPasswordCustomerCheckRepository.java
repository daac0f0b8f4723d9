/*
 * Passes the password-reset customer check to an IdentificationDataSource given at construction,
 * after null checks on every argument, and returns that source's response unchanged. The
 * repository holds no other state.
 */
package app.data.identification;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ResetPasswordCustomerCheckServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class ResetPasswordCustomerCheckRepository {
    /**
     * Assigned only in the constructor; no shown code replaces it afterwards.
     */
    private IdentificationDataSource identificationDataSource;

    public ResetPasswordCustomerCheckRepository(IdentificationDataSource identificationDataSource) {
        Intrinsics.checkParameterIsNotNull(identificationDataSource, "identificationDataSource");
        this.identificationDataSource = identificationDataSource;
    }

    /**
     * Each argument goes through Intrinsics.checkParameterIsNotNull with its own parameter name before the source is called.
     */
    public final ResponseServerEntity<ResetPasswordCustomerCheckServerEntity> checkResetPasswordCustomer(
            String login, String deviceId, String lastName, String firstName) {
        Intrinsics.checkParameterIsNotNull(login, "login");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        // All four values are Strings, so a swapped pair would compile; the order here must stay
        // login, deviceId, lastName, firstName to match checkCustomer.
        return this.identificationDataSource.checkCustomer(login, deviceId, lastName, firstName);
    }
}

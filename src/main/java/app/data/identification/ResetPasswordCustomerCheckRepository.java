package app.data.identification;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ResetPasswordCustomerCheckServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Thin pass-through to an IdentificationDataSource that adds no caching, retry or mapping, so
 * every call reaches the source.
 */
public final class ResetPasswordCustomerCheckRepository {
    private IdentificationDataSource identificationDataSource;

    public ResetPasswordCustomerCheckRepository(IdentificationDataSource identificationDataSource) {
        k.b(identificationDataSource, "identificationDataSource");
        this.identificationDataSource = identificationDataSource;
    }

    /**
     * Each argument goes through k.b with its own parameter name before the source is called.
     */
    public final ResponseServerEntity<ResetPasswordCustomerCheckServerEntity> checkResetPasswordCustomer(
            String login, String deviceId, String lastName, String firstName) {
        k.b(login, "login");
        k.b(deviceId, "deviceId");
        k.b(lastName, "lastName");
        k.b(firstName, "firstName");
        return this.identificationDataSource.checkCustomer(login, deviceId, lastName, firstName);
    }
}

/*
 * Returns the license text straight from the repository.
 */
package app.domain.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseUseCase {
    private final app.domain.datasource.LicenseUseCase repository;

    public LicenseUseCase(app.domain.datasource.LicenseUseCase licenseRepository) {
        Intrinsics.checkParameterIsNotNull(licenseRepository, "licenseRepository");

        this.repository = licenseRepository;

    }

    public final String getLicense() {

        // Nothing is cached or changed here, so each call goes to the repository again.
        return repository.getLicense();

    }
}

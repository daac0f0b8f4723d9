package app.domain.usecase;

import e.f.b.k;

public final class LicenseUseCase {
    private final app.domain.datasource.LicenseUseCase repository;

    public LicenseUseCase(app.domain.datasource.LicenseUseCase licenseRepository) {
        k.b(licenseRepository, "licenseRepository");

        this.repository = licenseRepository;

    }

    /**
     * Returns whatever the repository gives, with no check or mapping.
     */
    public final String getLicense() {

        return repository.getLicense();

    }
}

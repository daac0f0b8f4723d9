package app.domain.datasource;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.framework.prefs.LicenseReader;

public final class LicenseUseCase {

    private final LicenseReader licenseDataSource;

    /**
     * The reader is checked once at construction.
     */
    public LicenseUseCase(LicenseReader licenseDataSource) {
        k.b(licenseDataSource, "licenseDataSource");
        this.licenseDataSource = licenseDataSource;
    }

    /**
     * Returns whatever readLicense returns, with no caching or conversion.
     */
    public final String getLicense() {
        return this.licenseDataSource.readLicense();
    }
}

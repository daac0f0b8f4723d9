/*
 * Returns license text by calling the injected LicenseReader. Each getLicense call reads again,
 * because nothing here caches the result.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.framework.prefs.LicenseReader;

public final class LicenseUseCase {

    private final LicenseReader licenseDataSource;

    public LicenseUseCase(LicenseReader licenseDataSource) {
        Intrinsics.checkParameterIsNotNull(licenseDataSource, "licenseDataSource");
        this.licenseDataSource = licenseDataSource;
    }

    public final String getLicense() {
        return this.licenseDataSource.readLicense();
    }
}

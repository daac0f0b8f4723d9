/*
 * Answers whether biometrics are available by delegating to a data source given at construction;
 * the constructor rejects null, so isAvailable calls it with no check.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricAvailabilityUseCase {
    private BiometricAvailabilityDataSource dataSource;

    public BiometricAvailabilityUseCase(BiometricAvailabilityDataSource biometricDataSource) {
        Intrinsics.checkParameterIsNotNull(biometricDataSource, "biometricDataSource");
        this.dataSource = biometricDataSource;
    }

    public final boolean isAvailable() {
        return this.dataSource.isAvailable();
    }
}

/*
 * Contract that reports, as a boolean, whether biometric authentication is available.
 */
package app.biometric;

public interface BiometricAvailabilityDataSource {
    boolean isAvailable();
}

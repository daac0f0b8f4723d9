/*
 * Passes the availability answer straight through from app.biometric.BiometricAvailabilityUseCase,
 * with no logic of its own.
 */
package app.auth.usecase.biometric;

/**
 * 生体認証が可能がを判断する。<br>
 */
public final class BiometricAvailabilityUseCase {

  /**
   * Qualified because the delegate shares this class's simple name.
   */
  private final app.biometric.BiometricAvailabilityUseCase biometricRepository;

  public BiometricAvailabilityUseCase(
      app.biometric.BiometricAvailabilityUseCase biometricRepository) {
    this.biometricRepository = biometricRepository;
  }

  /**
   * 生体認証が利用可能がを返す。<br>
   */
  public final boolean isBiometricAvailable() {
    return this.biometricRepository.isAvailable();
  }
}

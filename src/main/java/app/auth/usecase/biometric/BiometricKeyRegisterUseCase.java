/*
 * Registers a newly generated public key with the server in two requests. First a challenge is
 * fetched for the app client id. Then a key pair is generated, a signature is built over the
 * client id, challenge and device id, and the Base64 public key is sent together with that
 * signature. The challenge must arrive before signing because it is part of the signed text. Any
 * throwable, including ApiException2, is rethrown unchanged through sneakyThrow.
 */
package app.auth.usecase.biometric;

import android.content.Context;
import android.util.Base64;

import app.biometric.BiometricChallengeUseCase;
import app.biometric.BiometricPublicKeyRegisterUseCase;
import app.entity.BiometricChallengeEntity;
import app.mapper.authentication.BiometricChallengeEntityMapper;
import app.util.ApiException2;
import app.util.CryptoUtil;

import java.security.KeyPair;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * 生体認証の公開鍵を登録する。<br>
 */
public final class BiometricKeyRegisterUseCase {

  private final BiometricChallengeUseCase biometricChallengeRepository;

  private final BiometricPublicKeyRegisterUseCase biometricPublicKeyRegisterRepository;

  public BiometricKeyRegisterUseCase(
      BiometricChallengeUseCase biometricChallengeRepository,
      BiometricPublicKeyRegisterUseCase biometricPublicKeyRegisterRepository) {
    this.biometricChallengeRepository = biometricChallengeRepository;
    this.biometricPublicKeyRegisterRepository = biometricPublicKeyRegisterRepository;
  }

  /**
   * app Client Id から公開鍵の登録を行う。<br>
   */
  public final void registerBiometricKey(String appClientId, String userId,
      String deviceId, Context context) {
    try {
      // challenge値を取得
      ResponseServerEntity<BiometricChallengeServerEntity> response = biometricChallengeRepository
          .execute(appClientId);

      // A failed challenge request with an error code stops the method before any key is
      // generated.
      if (!response.getSuccess() && response.getErrorCode() != null) {
        throw new ApiException2(response.getErrorCode(),
            response.getErrorMessage(), response.getCode());
      }
      // Every returned entity is mapped, but only the first challenge is used afterwards.
      List<BiometricChallengeEntity> result = (new ArrayList());
      List<BiometricChallengeServerEntity> entityResult = response.getResult();
      if (entityResult != null) {
        for (BiometricChallengeServerEntity entity : entityResult) {
          BiometricChallengeEntity item = (new BiometricChallengeEntityMapper()).map(entity);
          result.add(item);
        }
      }

      // A null or empty result makes get(0) throw IndexOutOfBoundsException, and a null challenge
      // fails requireNonNull with NullPointerException.
      String challenge = Objects.requireNonNull(result.get(0).getChallenge());

      //鍵ペアを生成
      KeyPair keyPair = new CryptoUtil().generateKeyPair(context);
      //署名生成
      String signature = new CryptoUtil().createSignature(
          appClientId + "\n" + challenge + "\n" + deviceId + "@");
      // The signed text joins client id, challenge and device id with newlines and ends with "@".
      // For client id A, challenge c1 and device d it is "A\nc1\nd@". The public key comes from
      // the pair generated just above. Encoding with NO_WRAP keeps the Base64 text on one line.
      PublicKey publicKey = keyPair.getPublic();
      //生成したキーをBase64に変換
      String base64PublicKey = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
      // 公開鍵の登録処理
      ResponseServerEntity<Object> response2 = biometricPublicKeyRegisterRepository
          .registerPublicKey(appClientId, userId, deviceId, signature, base64PublicKey);

      // Registration failure with an error code is reported as ApiException2. Otherwise the method
      // returns without a value.
      if (!response2.getSuccess() && response2.getErrorCode() != null) {
        throw new ApiException2(response2.getErrorCode(),
            response2.getErrorMessage(), response2.getCode());
      }
    } catch (Throwable thrown) {
      // The throwable leaves unchanged. The throw keyword only satisfies the compiler, since
      // sneakyThrow never returns.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original exception type reaches the caller.
    throw (T) thrown;
  }
}

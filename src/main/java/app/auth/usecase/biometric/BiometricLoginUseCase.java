/*
 * Logs in with a signed server challenge instead of a password. The method fetches a challenge for
 * the client id, decrypts the user name that AdAuthUseCase saved under "adUserName", signs both,
 * and calls the login repository, mapping the results to LoginEntity. It depends on that user name
 * having been saved first with the same crypto key name. Any throwable is rethrown unchanged
 * through sneakyThrow.
 */
package app.auth.usecase.biometric;

import android.content.Context;

import app.domain.datasource.auth.LoginUseCase;
import app.biometric.BiometricChallengeUseCase;
import app.entity.BiometricChallengeEntity;
import app.entity.LoginEntity;
import app.mapper.authentication.BiometricChallengeEntityMapper;
import app.mapper.authentication.LoginEntityMapper;
import app.util.ApiException2;
import app.util.CryptoUtil;
import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * 生体認証ログインを行う。<br>
 */
public final class BiometricLoginUseCase {

  private final BiometricChallengeUseCase biometricChallengeRepository;

  /**
   * This is the repository type from app.domain.datasource.auth, not the use case of the same
   * name. Its five-argument login overload is called.
   */
  private final LoginUseCase loginRepository;

  public BiometricLoginUseCase(
      BiometricChallengeUseCase biometricChallengeRepository,
      LoginUseCase loginRepository) {
    this.biometricChallengeRepository = biometricChallengeRepository;
    this.loginRepository = loginRepository;
  }

  /**
   * app Client Id とユーザIdから生体認証ログインを行う。<br>
   */
  public final List<LoginEntity> loginWithBiometric(String appClientId,
      String userId, Context context) {
    try {
      // challenge値を取得
      ResponseServerEntity<BiometricChallengeServerEntity> response = biometricChallengeRepository
          .execute(appClientId);

      // An error-coded failure here ends the attempt before any preference is read.
      if (!response.getSuccess() && response.getErrorCode() != null) {
        throw new ApiException2(response.getErrorCode(),
            response.getErrorMessage(), response.getCode());
      }
      List<BiometricChallengeEntity> result = (new ArrayList());
      List<BiometricChallengeServerEntity> entityResult = response.getResult();
      if (entityResult != null) {
        for (BiometricChallengeServerEntity entity : entityResult) {
          BiometricChallengeEntity item = (new BiometricChallengeEntityMapper()).map(entity);
          result.add(item);
        }
      }

      // Only the first challenge is used. An empty result throws IndexOutOfBoundsException, and a
      // null challenge throws NullPointerException.
      String challenge = Objects.requireNonNull(result.get(0).getChallenge());

      // The signed text ends with the decrypted user name, where key registration used the device
      // id. For client A, challenge c1 and user u it is "A\nc1\nu@". The login call then passes
      // userId, an empty password string, the user name, false and the signature, and
      // requireNonNull rejects a null decrypted name.
      String encryptedUserName = new PreferenceStore(context)
          .getStringInPreference("adUserName");
      //復号
      String userName = new CryptoUtil().decryptIdPassword("encryptIdPassword",
          encryptedUserName);

      //署名生成
      String signature = new CryptoUtil().createSignature(
          appClientId + "\n" + challenge + "\n" + userName + "@");

      // 生体認証ログイン処理
      ResponseServerEntity<LoginServerEntity> response2 = loginRepository.login(userId, "",
          Objects.requireNonNull(userName), false, signature);
      // Same rule as above: only success false combined with an error code throws.
      if (!response2.getSuccess() && response2.getErrorCode() != null) {
        throw new ApiException2(response2.getErrorCode(),
            response2.getErrorMessage(), response2.getCode());
      }
      // A null login result gives an empty list. Otherwise the entities are mapped in server
      // order.
      List<LoginEntity> result2 = (new ArrayList());
      List<LoginServerEntity> entityResult2 = response2.getResult();
      if (entityResult2 != null) {
        for (LoginServerEntity entity2 : entityResult2) {
          LoginEntity item2 = (new LoginEntityMapper()).map(entity2);
          result2.add(item2);
        }
      }

      return result2;
    } catch (Throwable thrown) {
      // Rethrown unchanged. The throw keyword satisfies the compiler for a method that returns a
      // list.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable reaches the caller as is.
    throw (T) thrown;
  }
}

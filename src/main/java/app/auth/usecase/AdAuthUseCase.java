/*
 * Fetches an AD account from the server, saves its credentials encrypted in preferences, and
 * exchanges them for an access token that is stored in the user info repository.
 * authenticateWithAdAccount runs the full flow. loginWithSavedCredentials later reads the two
 * preference entries that the first method wrote, decrypts them and repeats only the token step.
 * Both methods must use the same preference keys and the same crypto key name, or the saved
 * credentials cannot be recovered.
 */
package app.auth.usecase;

import android.content.Context;

import app.domain.datasource.UserInfoUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.util.ApiException2;
import app.util.CryptoUtil;
import app.util.PreferenceStore;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ADAccountServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.AccessTokenServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class AdAuthUseCase {

  private final NAuthUseCase authRepository;

  private final UserInfoUseCase userInfoRepository;

  private final Context context;

  public AdAuthUseCase(NAuthUseCase nAuthRepository,
      UserInfoUseCase userInfoRepository, Context context) {
    this.authRepository = nAuthRepository;
    this.userInfoRepository = userInfoRepository;
    this.context = context;
  }

  /**
   * A fresh random UUID string goes with each account request. A response with success false and
   * an error code becomes ApiException2 carrying that code, the message and the response code.
   * Success false with a null error code does not throw, and processing continues.
   */
  public final void authenticateWithAdAccount() throws ApiException2 {
    //ランダム文字列生成
    String randomStr = UUID.randomUUID().toString();
    //adアカウントの取得
    ResponseServerEntity<ADAccountServerEntity> response = authRepository
        .fetchAdAccount(randomStr);
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(),
          response.getCode());
    }
    List<ADAccountServerEntity> result = response.getResult();
    // ID取得
    String userName = "";
    String password = "";
    // Only the first element is read. A null list or a null first element leaves both values as
    // empty strings, and null fields inside the element also become "". A non-null empty list
    // makes get(0) throw IndexOutOfBoundsException.
    if (result != null && result.get(0) != null) {
      userName = result.get(0).getUserPrincipalName();
      if (userName == null) {
        userName = "";
      }
      password = result.get(0).getPassword();
      if (password == null) {
        password = "";
      }
    }
    //アカウントの暗号化
    String encryptedId = new CryptoUtil()
        .encryptIdPassword(context, "encryptIdPassword", userName);
    String encryptedPassword = new CryptoUtil()
        .encryptIdPassword(context, "encryptIdPassword", password);
    //ID, PW保存
    new PreferenceStore(context).putPreference("adUserName", encryptedId);
    new PreferenceStore(context).putPreference("adPassword", encryptedPassword);
    //アクセストークン取得
    ResponseServerEntity<AccessTokenServerEntity> responseToken = authRepository
        .fetchAccessToken(userName, password);
    if (!responseToken.getSuccess() && responseToken.getErrorCode() != null) {
      throw new ApiException2(responseToken.getErrorCode(),
          responseToken.getErrorMessage(), responseToken.getCode());
    }
    List<AccessTokenServerEntity> resultToken = responseToken.getResult();
    String token = null;
    if (resultToken != null && resultToken.get(0) != null) {
      token = resultToken.get(0).getAccess_token();
    }
    // When no token comes back, the previously stored token is left as it is. The expire time is
    // still set to the current time in milliseconds.
    if (token != null) {
      this.userInfoRepository.setAccessToken(token);
    }
    this.userInfoRepository.setExpireTime(System.currentTimeMillis());
  }

  /**
   * Reads "adUserName" and "adPassword", decrypts both with the same key name used when saving,
   * and requests a token. requireNonNull throws NullPointerException if either decrypted value is
   * null. Any throwable passes through sneakyThrow unchanged, so ApiException2 can escape although
   * the method declares no throws clause.
   */
  public final void loginWithSavedCredentials() {
    try {
      PreferenceStore preferenceStore = new PreferenceStore(context);
      String adUserName = preferenceStore.getStringInPreference("adUserName");
      String adPassword = new PreferenceStore(context).getStringInPreference("adPassword");
      //復号
      String userName = new CryptoUtil().decryptIdPassword("encryptIdPassword",
          adUserName);
      String password = new CryptoUtil().decryptIdPassword("encryptIdPassword",
          adPassword);
      //アクセストークン取得
      ResponseServerEntity<AccessTokenServerEntity> responseToken = authRepository
          .fetchAccessToken(Objects.requireNonNull(userName),
              Objects.requireNonNull(password));
      if (!responseToken.getSuccess() && responseToken.getErrorCode() != null) {
        throw new ApiException2(responseToken.getErrorCode(),
            responseToken.getErrorMessage(), responseToken.getCode());
      }
      List<AccessTokenServerEntity> resultToken = responseToken.getResult();
      String token = null;
      if (resultToken != null && resultToken.get(0) != null) {
        token = resultToken.get(0).getAccess_token();
      }
      if (token != null) {
        this.userInfoRepository.setAccessToken(token);
      }
      this.userInfoRepository.setExpireTime(System.currentTimeMillis());
    } catch (Throwable thrown) {
      // sneakyThrow never returns. The throw keyword here only gives the compiler a terminating
      // statement.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so it never fails, and the original throwable propagates
    // with its own type and stack trace.
    throw (T) thrown;
  }

}

/*
 * Persists login-session values in app preferences through PreferenceStore. Identifiers are
 * encrypted with CryptoUtil under the name "encryptIdPassword", while tokens, flags, counters and
 * login times are stored in plain form. Each method opens a fresh PreferenceStore, so the class
 * caches nothing and the stored preferences are the only shared state. The public decrypting
 * getters fall back to an empty string when decryption yields null, and clearAccessToken wipes
 * everything while carrying a few values across the wipe.
 */
package jp.co.mimevel.sliapp.android.framework.prefs;

import android.content.Context;

import app.domain.datasource.UserInfoDataSource;
import app.util.CryptoUtil;
import app.util.DateFormatter;
import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Date;

public final class LoginSessionStore implements UserInfoDataSource {

    private final Context context;

    public LoginSessionStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * May return null when nothing is stored or decryption fails; clearAccessToken then does not
     * write it back.
     */
    private final String getAdPassword() {
        // Unlike the public getters, it passes the stored value to decryption with no blank check.
        return new CryptoUtil().decryptIdPassword("encryptIdPassword", new PreferenceStore(context).getStringInPreference("adPassword"));
    }

    /**
     * 今回のログイン日時を保存し、保存済みの日時があれば前回のログイン日時へ移す
     */
    @Override
    public void clearAll() {
        String now;
        now = new DateFormatter().format(new Date(System.currentTimeMillis()), DateFormatter.DateFormat.DATE_TIME_SHORT_FORMAT.getPattern());
        String lastLoginTime;
        lastLoginTime = new PreferenceStore(context).getStringInPreference("nowLoginTime");
        String lastLoginTimeNotBlank;
        // An empty stored value is treated as no earlier login; the length() call relies on the
        // store returning non-null.
        if (lastLoginTime.length() == 0) lastLoginTimeNotBlank = null;
        else lastLoginTimeNotBlank = lastLoginTime;
        if (lastLoginTimeNotBlank == null) {
            new PreferenceStore(context).putPreference("nowLoginTime", now);
        } else {
            // Example: with nowLoginTime holding A and a call at time B, lastLoginTime becomes A
            // and nowLoginTime becomes B; on the very first call lastLoginTime stays unset.
            new PreferenceStore(context).putPreference("lastLoginTime", lastLoginTimeNotBlank);
            new PreferenceStore(context).putPreference("nowLoginTime", now);
        }
    }

    /**
     * 利用規約バージョン
     *
     * @param connect バージョン
     */
    @Override
    public void setLoginCount(int connect) {
        // Stored as an int under usageContractVersion; getLoginCount reads it back with -1 as the
        // default.
        new PreferenceStore(context).putPreference("usageContractVersion", connect);
    }


    /**
     * タイムスタンプ
     *
     * @param connect タイムスタンプ
     */
    @Override
    public void setExpireTime(long connect) {
        new PreferenceStore(context).putPreference("timeStamp", connect);
    }

    /**
     * ログインのユーザID（暗号化して保存）
     *
     * @param connect ログインの顧客番号
     */
    @Override
    public void setCustomerId(String connect) {
        Intrinsics.checkParameterIsNotNull(connect, "customerId");
        // Only the encrypted form reaches preferences; getRefreshToken reads this same loginUserID
        // key and decrypts it.
        String CustomerId = new CryptoUtil().encryptIdPassword(context, "encryptIdPassword", connect);
        new PreferenceStore(context).putPreference("loginUserID", CustomerId);
    }

    /**
     * 生体認証登録フラグ
     *
     * @param connect 生体認証登録フラグ
     */
    @Override
    public void setDeviceRegistered(boolean connect) {
        // isLoggedIn reads this same flag back.
        new PreferenceStore(context).putPreference("BiometricRegisterFlag", connect);
    }

    /**
     * セッション情報クリアー（TimeStampのみ）
     *
     */
    @Override
    public void clearSession() {
        // Only timeStamp is removed; tokens and encrypted identifiers remain.
        new PreferenceStore(context).removeKey("timeStamp");
    }

    /**
     * Access Token
     *
     * @param connect Access Token
     */
    @Override
    public void setAccessToken(String connect) {
        new PreferenceStore(context).putPreference("accessToken", connect);
    }

    /**
     * AppClientID（復号）
     *
     * @return AppClientID、未保存または復号できない場合は空文字
     */
    @Override
    public String getCustomerId() {
        // Reads the appClientId key that setAppClientId writes; setCustomerId writes loginUserID
        // instead.
        String CustomerId = new PreferenceStore(context).getStringInPreference("appClientId");
        // A blank stored value skips decryption and yields the empty string directly.
        if (!StringsKt.isBlank(CustomerId)) {
            String decrypted = new CryptoUtil().decryptIdPassword("encryptIdPassword", CustomerId);
            if (decrypted != null) {
                return decrypted;
            }
        }
        return "";
    }

    /**
     * AppClientID（暗号化して保存）
     *
     * @param connect AppClientID
     */
    @Override
    public void setAppClientId(String connect) {
        // Same encryption as setCustomerId, but the result goes to appClientId, which
        // getCustomerId decrypts.
        String appClientId = new CryptoUtil().encryptIdPassword(context, "encryptIdPassword", connect);
        new PreferenceStore(context).putPreference("appClientId", appClientId);
    }

    /**
     * AppEtrST（暗号化して保存）
     *
     * @param connect AppEtrST
     */
    @Override
    public void setAppEtrSt(String connect) {
        String appEtrST = new CryptoUtil().encryptIdPassword(context, "encryptIdPassword", connect);
        new PreferenceStore(context).putPreference("appEtrST", appEtrST);
    }

    /**
     * 生体認証登録フラグ
     *
     * @return 生体認証登録フラグ
     */
    @Override
    public boolean isLoggedIn() {
        return new PreferenceStore(context).getBooleanInPreference("BiometricRegisterFlag");
    }

    /**
     * Access Token削除
     *
     */
    @Override
    public void clearDeviceId() {
        // Only the accessToken key is removed; setAccessToken and getAccessToken use the same key.
        new PreferenceStore(context).removeKey("accessToken");
    }

    /**
     * aplToken
     *
     * @param connect aplToken
     */
    public void setAplToken(String connect) {
        Intrinsics.checkParameterIsNotNull(connect, "aplToken");
        new PreferenceStore(context).putPreference("aplToken", connect);
    }

    /**
     * adUserName（復号）
     *
     * @return adUserName、復号できない場合は空文字
     */
    @Override
    public String getDeviceId() {
        String userID = new PreferenceStore(context).getStringInPreference("adUserName");
        // No blank check comes before decryption; a null result becomes the empty string.
        String deviceId = new CryptoUtil().decryptIdPassword("encryptIdPassword", userID);
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Access Token
     *
     * @return Access Token
     */
    @Override
    public String getAccessToken() {
        return new PreferenceStore(context).getStringInPreference("accessToken");
    }

    /**
     * aplToken削除
     *
     */
    @Override
    public void clearLoginId() {
        new PreferenceStore(context).removeKey("aplToken");
    }

    /**
     * ログインのユーザID（復号）
     *
     * @return ログインの顧客番号、未保存または復号できない場合は空文字
     */
    @Override
    public String getRefreshToken() {
        String CustomerId = new PreferenceStore(context).getStringInPreference("loginUserID");
        if (!StringsKt.isBlank(CustomerId)) {
            String decrypted = new CryptoUtil().decryptIdPassword("encryptIdPassword", CustomerId);
            if (decrypted != null) {
                return decrypted;
            }
        }
        return "";
    }

    /**
     * adUserName・accessToken・adPassword以外の設定をクリアー
     *
     */
    @Override
    public void clearAccessToken() {
        // All three values must be read before clearSharedPreferences, which would otherwise erase
        // them; adUserName arrives already decrypted, or empty when none was stored.
        String adUserName = getDeviceId();
        String accessToken = getAccessToken();
        String adPassword = getAdPassword();
        new PreferenceStore(context).clearSharedPreferences();
        // adUserName is always written back, encrypted, even when it is the empty string from
        // getDeviceId.
        String adUserNameEn = new CryptoUtil().encryptIdPassword(context, "encryptIdPassword", adUserName);
        new PreferenceStore(context).putPreference("adUserName", adUserNameEn);
        // The access token is restored in plain form, as setAccessToken stores it.
        setAccessToken(accessToken);
        String adPasswordEn;
        if (adPassword != null) {
            adPasswordEn = new CryptoUtil().encryptIdPassword(context, "encryptIdPassword", adPassword);
        } else {
            adPasswordEn = null;
        }
        PreferenceStore store = new PreferenceStore(context);
        // A null adPassword is not written back, leaving adUserName and accessToken restored but
        // adPassword absent.
        if (adPasswordEn != null) {
            store.putPreference("adPassword", adPasswordEn);
        }
    }

    /**
     * 利用規約バージョン
     *
     * @return バージョン、未保存の場合は-1
     */
    @Override
    public int getLoginCount() {
        // -1 is the default when the key is absent, for example before setLoginCount was ever
        // called.
        return new PreferenceStore(context).getIntInPreference("usageContractVersion", -1);
    }

    /**
     * AppEtrST（復号）
     *
     * @return AppEtrST、復号できない場合は空文字
     */
    @Override
    public String getAppEtrSt() {
        String appEtrST = new PreferenceStore(context).getStringInPreference("appEtrST");
        // Same pattern as getDeviceId: the stored value goes straight to decryption, and null
        // becomes an empty string.
        String deviceId = new CryptoUtil().decryptIdPassword("encryptIdPassword", appEtrST);
        return deviceId == null ? "" : deviceId;
    }

    /**
     * タイムスタンプ
     *
     * @return タイムスタンプ
     */
    public long getTimeStamp() {
        return new PreferenceStore(context).getLongInPreference("timeStamp");
    }

    /**
     * 前回のログイン日時（未保存の場合は今回のログイン日時）
     *
     * @return ログイン日時
     */
    @Override
    public String getLoginId() {
        return new PreferenceStore(context)
            .getStringInPreference(
                new PreferenceStore(context).getStringInPreference("lastLoginTime").length() == 0
                    ? "nowLoginTime"
                    : "lastLoginTime"
            );
    }

    /**
     * aplToken
     *
     * @return aplToken
     */
    public String getAplToken() {
        return new PreferenceStore(context).getStringInPreference("aplToken");
    }

    @Override
    public void clearUserInfo() {
        // Only the key pair is deleted here; no preference value is touched.
        new CryptoUtil().deleteKeyPair();
    }
}

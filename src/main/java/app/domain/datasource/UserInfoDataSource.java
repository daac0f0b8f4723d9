/*
 * Declares the storage contract for account and session values. These are login, device and
 * customer IDs, access and refresh tokens, an authentication key, a login flag, a login count, an
 * expiry time and the app client ID. Reading, writing and clearing are separate calls, each
 * covering one value. The exceptions are clearSession, which covers the logout set, and clearAll.
 * Login ID, device ID and refresh token can be read but not set here.
 */
package app.domain.datasource;

/**
 * ユーザアカウント情報データソース
 */
public abstract interface UserInfoDataSource {
    /**
     * ログインIDのクリア
     */
    public abstract void clearLoginId();

    /**
     * デバイスIDのクリア
     */
    public abstract void clearDeviceId();

    /**
     * ユーザアカウント情報のクリア
     */
    public abstract void clearUserInfo();

    /**
     * アクセストークンをクリア
     */
    public abstract void clearAccessToken();

    /**
     * ログアウト時クリア対象をすべてクリア
     */
    public abstract void clearSession();

    /**
     * デバイスIDの取得
     */
    public abstract String getDeviceId();

    /**
     * ログインIDの取得
     */
    public abstract String getLoginId();

    public abstract String getCustomerId();

    /**
     * アクセストークンの取得
     */
    public abstract String getAccessToken();

    /**
     * リフレッシュートークンの取得
     */
    public abstract String getRefreshToken();

    /**
     * APIを利用するために利用する認証キー取得
     */
    public abstract String getAppEtrSt();

    /**
     * 自動ログインフラグを取得
     */
    public abstract boolean isLoggedIn();

    /**
     * 端末登録後のログイン回数を取得
     */
    public abstract int getLoginCount();

    /**
     * アクセストークンのセット
     */
    public abstract void setAccessToken(String accessToken);

    /**
     * APIを利用するために利用する認証キーセット
     */
    public abstract void setAppEtrSt(String appetrSt);

    /**
     * 自動ログインフラグをセット
     */
    public abstract void setDeviceRegistered(boolean rememberLoginFlg);

    /**
     * 端末登録後のログイン回数をセット
     */
    public abstract void setLoginCount(int loginCount);

    /**
     * No getter exists for the expiry time or the app client ID, so users of this interface can
     * store them but not read them back.
     */
    public abstract void setExpireTime(long expireTime);

    /**
     * アプリクライアントID
     */
    public abstract void setAppClientId(String appClientId);

    public abstract void setCustomerId(String customerId);

    /**
     * The only comment on clearSession limits it to the logout targets. The interface itself does
     * not fix which values clearAll removes.
     */
    public abstract void clearAll();
}

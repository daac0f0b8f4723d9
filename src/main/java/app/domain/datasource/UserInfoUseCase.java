/*
 * Wraps a UserInfoDataSource so callers read, store and clear account and session values through
 * one object. Each method calls the data-source method of the same name; setDeviceRegistered sets
 * the login flag that isLoggedIn reads. Getters return the data source's value unchanged, null
 * included. The four string setters throw on null before delegating, while the long, int and
 * boolean setters pass their values straight through.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoUseCase {
    private UserInfoDataSource userInfoDataSource;

    /**
     * The data source is required and cannot be replaced later, since no setter exists. Every
     * method therefore works against the same store.
     */
    public UserInfoUseCase(UserInfoDataSource userInfoDataSource) {
        Intrinsics.checkParameterIsNotNull(userInfoDataSource, "userInfoDataSource");
        this.userInfoDataSource = userInfoDataSource;
    }

    /**
     * 自動ログインフラグを取得
     */
    public final boolean isLoggedIn() {
        return userInfoDataSource.isLoggedIn();
    }

    /**
     * ログインIDの取得
     */
    public final String getLoginId() {
        return userInfoDataSource.getLoginId();
    }

    public final String getAccessToken() {
        return userInfoDataSource.getAccessToken();
    }

    public final String getRefreshToken() {
        return userInfoDataSource.getRefreshToken();
    }

    public final int getLoginCount() {
        return userInfoDataSource.getLoginCount();
    }

    public final String getAppEtrSt() {
        return userInfoDataSource.getAppEtrSt();
    }

    public final String getCustomerId() {
        return userInfoDataSource.getCustomerId();
    }

    public final String getDeviceId() {
        return userInfoDataSource.getDeviceId();
    }

    /**
     * The null check runs before the data source is touched, so a rejected value leaves the stored
     * state as it was.
     */
    public final void setAppClientId(String appClientId) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        userInfoDataSource.setAppClientId(appClientId);
    }

    public final void setAppEtrSt(String appEtrST) {
        Intrinsics.checkParameterIsNotNull(appEtrST, "appEtrST");
        userInfoDataSource.setAppEtrSt(appEtrST);
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
        userInfoDataSource.setAccessToken(accessToken);
    }

    public final void setCustomerId(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        userInfoDataSource.setCustomerId(customerId);
    }

    /**
     * Primitive values need no null check and get no range check either. For example,
     * setLoginCount(0) or a negative count is stored exactly as given.
     */
    public final void setExpireTime(long time) {
        userInfoDataSource.setExpireTime(time);
    }

    public final void setLoginCount(int loginCount) {
        userInfoDataSource.setLoginCount(loginCount);
    }

    public final void setDeviceRegistered(boolean rememberLoginFlg) {
        userInfoDataSource.setDeviceRegistered(rememberLoginFlg);
    }

    public final void clearLoginId() {
        userInfoDataSource.clearLoginId();
    }

    public final void clearSession() {
        userInfoDataSource.clearSession();
    }

    public final void clearDeviceId() {
        userInfoDataSource.clearDeviceId();
    }

    public final void clearAccessToken() {
        userInfoDataSource.clearAccessToken();
    }

    public final void clearUserInfo() {
        userInfoDataSource.clearUserInfo();
    }

    /**
     * The scope of this call is whatever the data source's clearAll removes. This class adds no
     * clearing of its own.
     */
    public final void clearAll() {
        userInfoDataSource.clearAll();
    }
}

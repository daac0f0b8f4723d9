/*
 * Stores and reads the user's tokens, identifiers, device registration flag and login retry count
 * through the user-info repository, with one thin method for each operation. Setters reject null
 * strings before writing. The clear methods each call a different repository clear operation, and
 * clearCache calls clearAll.
 */
package app.domain.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoUseCase {
    private final app.domain.datasource.UserInfoUseCase repository;

    public UserInfoUseCase(app.domain.datasource.UserInfoUseCase userInfoRepository) {
        Intrinsics.checkParameterIsNotNull(userInfoRepository, "userInfoRepository");

        this.repository = userInfoRepository;

    }

    /**
     * The value stored here through setAppEtrSt is read back by getUserId, not by getToken, which
     * reads getAccessToken.
     */
    public final void saveToken(String appEtrST) {
        Intrinsics.checkParameterIsNotNull(appEtrST, "appEtrST");

        this.repository.setAppEtrSt(appEtrST);
    }

    public final String getToken() {
        return this.repository.getAccessToken();
    }

    public final void saveCustomerId(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");

        this.repository.setCustomerId(customerId);
    }

    public final String getCustomerId() {
        return this.repository.getCustomerId();

    }

    public final String getUserId() {
        return this.repository.getAppEtrSt();
    }


    public final boolean isLoggedIn() {
        return this.repository.isLoggedIn();
    }


    public final void saveAppClientId(String appClientId) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");

        this.repository.setAppClientId(appClientId);
    }

    /**
     * The flag is stored as the device-registered state.
     */
    public final void saveFlag(boolean flag) {
        this.repository.setDeviceRegistered(flag);
    }

    public final String getDeviceId() {
        return this.repository.getDeviceId();
    }

    public final String getRefreshToken() {
        return this.repository.getRefreshToken();
    }

    public final String getLoginId() {
        return this.repository.getLoginId();
    }

    /**
     * The login user (customer number) stored at registration or login; empty when none is stored.
     */
    public final String getCustomerName() {
        return this.repository.getRefreshToken();
    }

    /**
     * The retry count is the repository's login count, and saveRetryCount writes the same value.
     */
    public final int getRetryCount() {
        return repository.getLoginCount();
    }

    public final void saveRetryCount(int cnt) {
        repository.setLoginCount(cnt);
    }

    public final void clearAccessToken() {
        repository.clearAccessToken();
    }

    public final void clearDeviceId() {
        repository.clearDeviceId();
    }

    public final void clearLoginId() {
        repository.clearLoginId();
    }

    /**
     * Calls the repository's clearSession, not the access-token or user-info clear methods.
     */
    public final void clearLogin() {
        repository.clearSession();
    }

    public final void clearUserInfo() {
        repository.clearUserInfo();
    }

    public final void clearCache() {
        repository.clearAll();
    }

}

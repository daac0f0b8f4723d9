/*
 * Carries the five strings the password change screen works with: the app client ID, the customer
 * ID, the current password, the new password and its confirmation entry. The class is
 * Serializable, so an instance can be written out and restored with every field. The class only
 * stores values. It does not compare the new password with its confirmation, and it checks no
 * length or format. The constructor and every setter throw on null before assigning, so these
 * paths never store a null.
 */
package app.change.params;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * パスワード変更画面　パラメータデータ
 */
public final class PasswordChangeParams implements Serializable {
    /**
     * アプリクライアントID
     */
    private String appClientId;
    /**
     * 顧客ID
     */
    private String customerId;
    /**
     * 現在のパスワード
     */
    private String currentPassword;
    /**
     * 新しいパスワード
     */
    private String newPassword;
    /**
     * 新しいパスワード(確認用)
     */
    private String newPasswordConfirm;

    /**
     * All five arguments are checked in parameter order before any field is set. A null argument
     * therefore throws and no instance is created. Empty strings pass unchanged.
     */
    public PasswordChangeParams(String appClientId, String customerId,
                                    String currentPassword, String newPassword,
                                    String newPasswordConfirm) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(currentPassword, "currentPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        Intrinsics.checkParameterIsNotNull(newPasswordConfirm, "newPasswordConfirm");
        this.appClientId = appClientId;
        this.customerId = customerId;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.newPasswordConfirm = newPasswordConfirm;
    }

    public final String getAppClientId() {
        return appClientId;
    }

    /**
     * Each setter throws on null first, so a failed call keeps the existing value.
     */
    public final void setAppClientId(String appClientId) {
        Intrinsics.checkParameterIsNotNull(appClientId, "<set-?>");
        this.appClientId = appClientId;
    }

    public final String getCurrentPassword() {
        return currentPassword;
    }

    public final void setCurrentPassword(String currentPassword) {
        Intrinsics.checkParameterIsNotNull(currentPassword, "<set-?>");
        this.currentPassword = currentPassword;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final void setCustomerId(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "<set-?>");
        this.customerId = customerId;
    }

    public final String getNewPassword() {
        return newPassword;
    }

    public final void setNewPassword(String newPassword) {
        Intrinsics.checkParameterIsNotNull(newPassword, "<set-?>");
        this.newPassword = newPassword;
    }

    /**
     * The confirmation value can be replaced here after construction with the same null rule.
     */
    public final void setNewPasswordConfirm(String newPasswordConfirm) {
        Intrinsics.checkParameterIsNotNull(newPasswordConfirm, "<set-?>");
        this.newPasswordConfirm = newPasswordConfirm;
    }
}

/*
 * Names the reasons a password change can be rejected; only the constants themselves are defined
 * here.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id;

public enum PasswordValidationError {
    CURRENT_PASSWORD_WRONG,
    PASSWORD,
    PASSWORD_NOT_COMPLEX,
    PASSWORD_OVER_RANGE,
    PASSWORD_SEQUENCE,
    PASSWORD_NOT_DIFFERENT_ID,
    PASSWORD_NOT_DIFFERENT_MAIL,
    PASSWORD_NOT_CHECK,
    PASSWORD_NOT_SAME
}

/*
 * Sixteen error categories for the user-information registration inputs: surname and given name,
 * their kana forms, mail, phone, full name and register ID.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor;

public enum RegisterUserInfoErrorType {
    SURNAME,
    NAME,
    SURNAME_AND_NAME,
    SURNAME_KANA,
    NAME_KANA,
    SURNAME_KANA_AND_NAME_KANA,
    MAIL,
    MAIL_FORMAT,
    PHONE,
    SURNAME_KANA_SPECIAL,
    NAME_KANA_SPECIAL,
    FULL_NAME_KANA,
    FULL_NAME_LENGTH,
    REGISTER_ID_OVER_RANGE,
    REGISTER_ID_HANKAKU,
    REGISTER_ID
}

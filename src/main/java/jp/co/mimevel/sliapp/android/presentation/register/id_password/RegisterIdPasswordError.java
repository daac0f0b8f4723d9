/*
 * Lists the separate error kinds for the ID and password registration step. The constants carry no
 * data or behaviour of their own.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password;

public enum RegisterIdPasswordError {
  REGISTER_ID,
  REGISTER_ID_OVER_RANGE,
  REGISTER_PASSWORD,
  REGISTER_PASSWORD_NOT_COMPLEX,
  REGISTER_PASSWORD_OVER_RANGE,
  REGISTER_PASSWORD_SEQUENCE,
  REGISTER_PASSWORD_NOT_DIFFERENT_ID,
  REGISTER_PASSWORD_NOT_DIFFERENT_MAIL,
  REGISTER_PASSWORD_NOT_CHECK,
  REGISTER_PASSWORD_NOT_SAME
}

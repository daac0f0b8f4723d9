/*
 * Enum of three constants, MAIL, MAIL_FORMAT and MAIL_NOT_SAME, with no fields or behaviour.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id;

public enum MailAddressIdField {
	MAIL,
	MAIL_FORMAT,
	MAIL_NOT_SAME
}

/*
 * Enum with the single step value REGISTER_ONETIMEPASSWORD.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password;

public enum RegisterOneTimePasswordStep {
	REGISTER_ONETIMEPASSWORD
}

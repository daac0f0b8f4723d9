/*
 * Kinds of login ID; only one constant is defined.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

/**
 * [ログインID種類]
 */
public enum LoginIdKind
{
    LOGIN_DIFFERENCEAPPCLNID
}

package jp.co.mimevel.sliapp.android.presentation.view

import android.text.method.PasswordTransformationMethod

/**
 * Shows a password as mask dots, one per character (the registration confirm screen).
 */
object PasswordMaskTransformation : PasswordTransformationMethod()

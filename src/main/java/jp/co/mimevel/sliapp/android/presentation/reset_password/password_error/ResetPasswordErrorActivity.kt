/*
 * Error screen of password reset with a title and a back button; going back finishes this activity
 * and returns to the screen below it.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.resources.ViewIds
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar

/**
 * パスワード再設定のエラー画面: 戻ると入力画面へ
 */
class ResetPasswordErrorActivity : BaseActivityColorAppBar() {

    override fun getLayoutRes(): Int = R.layout.activity_reset_password_error

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(ViewIds.appBarTitle).text = getString(R.string.reset_password_error_title)
        // Back only finishes this activity.
        findViewById<android.view.View>(ViewIds.backButton).setOnClickListener { finish() }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ResetPasswordErrorActivity::class.java)
    }
}

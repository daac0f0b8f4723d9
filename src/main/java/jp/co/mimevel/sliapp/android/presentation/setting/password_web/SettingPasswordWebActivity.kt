/*
 * Shows the guidance for users who change their password on the web. Its only action is the back
 * button: the press goes through the presenter, and the presenter answers with closeActivity,
 * which finishes this activity.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar

/**
 * パスワード変更Web案内画面 (Webサービスの利用者はWebでパスワードを変更する)
 */
class SettingPasswordWebActivity : BaseActivityColorAppBar(), SettingPasswordWebPresenter.View {

    private lateinit var presenter: SettingPasswordWebPresenter

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SettingPasswordWebActivity::class.java)
    }

    override fun getLayoutRes(): Int = R.layout.activity_setting_password_web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created before the listener is set, and the listener reads it only when
        // a click happens.
        presenter = SettingPasswordWebPresenter(this)
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.password_setting_title)
        findViewById<android.view.View>(R.id.backPasswordWebButton).setOnClickListener { presenter.backPasswordWebButtonClicked() }
    }

    override fun onDestroy() {
        // The presenter's view reference is dropped before the activity is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun closeActivity() {
        finish()
    }
}

/*
 * Shows the screen that follows a completed mail address change. It reads the MailChangeParams
 * passed in the intent, builds its presenter with them, and sends the completion button and the
 * back key to that presenter. The presenter answers in one of two ways: returnToSetting brings the
 * settings screen already in the stack back to the front, and navigateToTop starts the top screen
 * in a fresh task that replaces the whole stack.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_complite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import app.change.params.MailChangeParams
import app.presentation.click.ViewExtensionsKt
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.setting.SettingActivity
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity

/**
 * メールアドレス変更完了画面
 */
class SettingMailaddressIdCompleteActivity : BaseActivityColorAppBar(), SettingMailaddressIdCompletePresenter.View {

    /**
     * Assigned in onCreate. getPresenter, onKeyDown and onDestroy all assume onCreate has run.
     */
    private lateinit var presenter: SettingMailaddressIdCompletePresenter

    companion object {
        /**
         * The extra key must match the one onCreate reads back.
         */
        fun createIntent(context: Context, settingMailaddressModule: MailChangeParams): Intent {
            val intent = Intent(context, SettingMailaddressIdCompleteActivity::class.java)
            intent.putExtra("settingMailaddressModule", settingMailaddressModule)
            return intent
        }

        /**
         * A static accessor, since the presenter field is private; Java callers reach it as a
         * plain static method.
         */
        @JvmStatic
        fun getPresenter(activity: SettingMailaddressIdCompleteActivity): SettingMailaddressIdCompletePresenter = activity.presenter
    }

    override fun getLayoutRes(): Int = R.layout.activity_setting_mailaddress_id_complete

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as cast throws if the extra is missing or is not a MailChangeParams.
        presenter = SettingMailaddressIdCompletePresenter(
            intent.getSerializableExtra("settingMailaddressModule") as MailChangeParams,
            this
        )
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.setting_mailaddress_complete_title)
        // The handler is cast to a Kotlin function type so that it fits setSafeOnClickListener's
        // parameter.
        ViewExtensionsKt.setSafeOnClickListener(findViewById(R.id.changeMailaddressIdCompleteButton), MailAddressCompleteClickHandler(this) as (android.view.View) -> Unit)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default back handling never closes the
        // screen and the presenter decides where to go. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.backKeyDown()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun returnToSetting() {
        val intent = SettingActivity.Companion.createIntent(this)
        // With CLEAR_TOP and SINGLE_TOP, a settings screen already in the stack has the screens
        // above it closed and receives this intent instead of being recreated. finish then closes
        // this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun navigateToTop() {
        val intent = TopActivity.Companion.createIntent(this, SettingMailaddressIdCompleteActivity::class.java.simpleName)
        // NEW_TASK with CLEAR_TASK empties the current task, so the top screen becomes the only
        // one in it. This class's simple name is passed as the screen it came from.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}

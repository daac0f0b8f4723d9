/*
 * Shows the current and new mail address taken from the MailChangeParams in the intent and lets
 * the user confirm the change or go back. onCreate builds the presenter over a use case, a
 * repository and a MailaddressUpdateClient bound to this activity, and it wires both buttons to
 * listener classes that call the presenter. The presenter reports back through closeActivity() to
 * leave without a change, or through closeActivity(params) to move on to the completion screen.
 * doRetry resends the confirmation.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.change.params.MailChangeParams
import app.data.setting.SettingMailaddressRepository
import app.domain.usecase.setting.SettingMailaddressUseCase
import app.util.ActivityIndicatorUtil
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.data.password.MailaddressUpdateClient
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_complite.SettingMailaddressIdCompleteActivity

/**
 * メールアドレス変更確認画面
 */
class SettingMailaddressIdConfirmActivity : BaseActivityColorAppBar(), SettingMailaddressIdConfirmPresenter.View {

    /**
     * Assigned in onCreate, before any listener is set or any callback can arrive.
     */
    private lateinit var presenter: SettingMailaddressIdConfirmPresenter

    companion object {
        /**
         * The module is passed as a Serializable extra under "settingMailaddressModule".
         */
        fun createIntent(context: Context, settingMailaddressModule: MailChangeParams): Intent {
            val intent = Intent(context, SettingMailaddressIdConfirmActivity::class.java)
            intent.putExtra("settingMailaddressModule", settingMailaddressModule)
            return intent
        }

        @JvmStatic
        fun getPresenter(activity: SettingMailaddressIdConfirmActivity): SettingMailaddressIdConfirmPresenter = activity.presenter
    }

    /**
     * The activity itself is the context that the presenter's View interface asks for.
     */
    override val context: Context
        get() = this

    override fun getLayoutRes(): Int = R.layout.activity_setting_mailaddress_id_confirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once and used for the presenter and for both address fields. The cast throws if the
        // extra is missing.
        val mailChangeParams = intent.getSerializableExtra("settingMailaddressModule") as MailChangeParams
        presenter = SettingMailaddressIdConfirmPresenter(
            mailChangeParams,
            SettingMailaddressUseCase(SettingMailaddressRepository(MailaddressUpdateClient(this))),
            this
        )
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.reset_password_sub_message)
        findViewById<TextView>(R.id.currentMailaddressText2).text = mailChangeParams.currentMailaddress
        findViewById<TextView>(R.id.newMailaddressText2).text = mailChangeParams.newMailaddress
        findViewById<android.view.View>(R.id.backMailaddressIdConfirmButton).setOnClickListener(BackButtonClickListener(this))
        findViewById<android.view.View>(R.id.changeMailaddressIdConfirmButton).setOnClickListener(ConfirmButtonClickListener(this))
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun doRetry() {
        // A retry runs the whole confirmation again with the same parameters, which means a new
        // update request.
        presenter.confirmButtonClicked()
    }

    override fun closeActivity() {
        finish()
    }

    /**
     * 変更が済んだので完了画面へ (この画面と入力画面は閉じる)
     */
    override fun closeActivity(mailChangeParams: MailChangeParams) {
        // The activity indicator is hidden here, before the completion screen is started.
        ActivityIndicatorUtil.getInstance().hide()
        val intent = SettingMailaddressIdCompleteActivity.createIntent(this, mailChangeParams)
        // CLEAR_TOP has an effect only when a completion screen is already in the stack; in that
        // case the screens above it are closed. finish closes this screen either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}

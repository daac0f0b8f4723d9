/*
 * Screen where the user types a new mail address twice. The change parameters arrive as an intent
 * extra and are wrapped in a presenter. The presenter fetches the current address and sends it
 * back through displayCurrentMailaddress. Every text change passes both fields to the presenter,
 * which turns the submit button on or off. The presenter's check result either shows combined
 * error messages with error states, or opens the confirmation screen with the updated parameters.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import jp.co.mimevel.sliapp.android.R
import app.change.params.MailChangeParams as SettingMailaddressModule
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id.MailAddressIdField as MailaddressErrorCode
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm.SettingMailaddressIdConfirmActivity
import jp.co.mimevel.sliapp.android.ui.view.EState
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import kotlinx.android.synthetic.main.activity_setting_mailaddress_id.*

class SettingMailaddressIdActivity : BaseActivityColorAppBar(), SettingMailaddressIdPresenter.View, TextWatcher {

    companion object {

        /**
         * The extra key must match the one onCreate reads, or onCreate fails when it casts the
         * missing extra.
         */
        fun createIntent(context: Context, settingMailaddressModule: SettingMailaddressModule): Intent {
            val result = Intent(context, SettingMailaddressIdActivity::class.java)
            result.putExtra("settingMailaddressModule", settingMailaddressModule)
            return result
        }

        /**
         * Reads the lateinit presenter, so calling this before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getPresenter(activity: SettingMailaddressIdActivity): SettingMailaddressIdPresenter = activity.presenter
    }

    private lateinit var presenter: SettingMailaddressIdPresenter
    private lateinit var errorMessageMap: MutableMap<MailaddressErrorCode, String>

    override fun getLayoutRes(): Int = R.layout.activity_setting_mailaddress_id

    // Always returns this activity; assignments are ignored.
    override var context: Context
        get() = this
        set(_) {}

    override fun inputConfirmButtonClickable() {
        changeMailaddressIdButton.activeState(true)
    }

    override fun inputConfirmButtonUnclickable() {
        changeMailaddressIdButton.activeState(false)
    }

    // Applies one state to both error layouts and both input fields; only the confirm layout gets
    // the extra true argument.
    private fun setStatus(state: EState) {
        layout_error_change_mailaddress_new_password
                .setState(state)
        layout_error_change_mailaddress_confirm_password
                .setState(state, true)
        newMailaddressText1.setState(state)
        newMailaddressConfirmText.setState(state)
    }

    // The runtime SDK check makes the annotation safe; below API 26 no hints or touch listeners
    // are attached.
    @TargetApi(26)
    private fun initAutofillSetting() {

        // Autofillの設定
        if (Build.VERSION.SDK_INT >= 26) {

            newMailaddressText1
                    .setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)

            newMailaddressConfirmText
                    .setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)

            newMailaddressText1
                    .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)

            newMailaddressConfirmText
                    .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)

            newMailaddressText1
                    .setOnTouchListener(MailAddressFocusTouchListener(this))

            newMailaddressConfirmText
                    .setOnTouchListener(MailAddressSwapTouchListener(this))
        }
    }

    private fun initItemClickLisListener() {

        newMailaddressText1.addTextChangedListener(this)
        newMailaddressConfirmText.addTextChangedListener(this)
        changeMailaddressIdButton.setOnClickListener(MailAddressSubmitClickListener(this))

        // 戻るボタンのクリックリスナー
        backMailaddressIdButton.setOnClickListener(MailAddressActionClickListener(this))
    }

    // The presenter sends the result back through displayCurrentMailaddress rather than returning
    // it here.
    private fun initScreenItems() {

        // 現在のメールアドレスを取得
        presenter.fetchCurrentMailaddress()

        // エラー表示を消す
        layout_error_change_mailaddress_confirm_password
                .setState(EState.NORMAL, true)
    }

    // A retry repeats only the current-address fetch.
    override fun doRetry() {
        presenter.fetchCurrentMailaddress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 画面に渡されたデータモジュール
        val settingMailaddressIdModule: SettingMailaddressModule = intent
                .getSerializableExtra("settingMailaddressModule") as SettingMailaddressModule

        presenter = SettingMailaddressIdPresenter(settingMailaddressIdModule, this)

        appBarTitle.text = getString(R.string.reset_password_sub_message)

        // Filled before any check can fail, so changeMailaddressCheckFailed can look up a message
        // for each of the three codes.
        errorMessageMap = mutableMapOf(
                MailaddressErrorCode.MAIL to getString(R.string.error_change_mailaddress),
                MailaddressErrorCode.MAIL_FORMAT to getString(R.string.error_change_mailaddress_without_mark),
                MailaddressErrorCode.MAIL_NOT_SAME to getString(R.string.error_change_mailaddress_not_same)
        )

        // Must run after the presenter is assigned, because it calls the presenter right away.
        initScreenItems()
        initAutofillSetting()
        initItemClickLisListener()
    }

    override fun closeActivity() {
        finish()
    }

    override fun onDestroy() {
        // Tell the presenter before the activity's own teardown, so it can stop work that still
        // refers to this view.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun displayCurrentMailaddress(settingMailaddressModule: SettingMailaddressModule) {
        // 現在のメールアドレスを表示する
        currentMailaddressText1.text = settingMailaddressModule.currentMailaddress
    }

    // Example: [MAIL_FORMAT, MAIL_NOT_SAME] gives one popup with two messages, each followed by CR
    // LF; an empty list shows an empty popup.
    override fun changeMailaddressCheckFailed(errorCodeList: List<MailaddressErrorCode>) {
        ActivityIndicatorUtil.getInstance().hide()
        setStatus(EState.ERROR)
        var errorMessage = ""

        for (errorCode in errorCodeList) {
            errorMessage = errorMessage + errorMessageMap[errorCode] + "\r\n"
        }

        PopupUtil.getInstance().showMessage(this, errorMessage)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Both fields are read on every change, so one watcher serves both inputs and the button state
    // always reflects the pair.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // 新しいメールアドレス
        val newMailaddress = newMailaddressText1.text.toString()

        // 新しいメールアドレス（確認）
        val newMailaddressConfirm = newMailaddressConfirmText.text.toString()

        presenter.setConfirmButtonProperty(newMailaddress, newMailaddressConfirm)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    // Clears error states and the indicator before opening the confirmation screen; this activity
    // stays on the back stack.
    override fun gotoSettingMailaddressIdConfirm(settingMailaddressModule: SettingMailaddressModule) {
        ActivityIndicatorUtil.getInstance().hide()
        setStatus(EState.NORMAL)
        startActivity(SettingMailaddressIdConfirmActivity.createIntent(this, settingMailaddressModule))
    }
}

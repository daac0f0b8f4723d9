/*
 * Checks a new mail address and its confirmation typed on a settings screen, and drives a View
 * through the result. The presenter holds one SettingMailaddressModule: fetchCurrentMailaddress
 * fills its current address from the logged-in session, and a passing
 * changeMailaddressIdButtonClicked sets the new address before handing the same object to the
 * confirm step. Every View call goes through a nullable reference, so once onDestroy clears it
 * those calls do nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id

import app.util.PasswordValidator
import app.change.params.MailChangeParams as SettingMailaddressModule
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id.MailAddressIdField as MailaddressErrorCode
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton

class SettingMailaddressIdPresenter constructor(private var settingMailaddressModule: SettingMailaddressModule, private var view: View?) {

    /**
     * Collects every problem instead of stopping at the first, so "ab" confirmed as "ac" yields
     * both MAIL_FORMAT and MAIL_NOT_SAME; an empty list means the input passed.
     */
    private fun validate(newMailaddress: String, newMailaddressConfirm: String): List<MailaddressErrorCode> {
        val errorCodeList = mutableListOf<MailaddressErrorCode>()

        // The format test runs only when the isLatin1 check passes, so at most one of MAIL and
        // MAIL_FORMAT is reported.
        if(!PasswordValidator().isLatin1(newMailaddress))    errorCodeList.add(MailaddressErrorCode.MAIL)
        else if(!newMailaddress.toCharArray().contains('@') || !newMailaddress.toCharArray().contains('.')) {
            errorCodeList.add(MailaddressErrorCode.MAIL_FORMAT)
        }

        // The comparison is exact and case-sensitive.
        if(!newMailaddress.contentEquals(newMailaddressConfirm)) errorCodeList.add(MailaddressErrorCode.MAIL_NOT_SAME)

        return errorCodeList
    }

    fun backMailaddressIdButtonClicked() {
        view?.closeActivity()
    }

    fun changeMailaddressIdButtonClicked(newMailaddress: String, newMailaddressConfirm: String) {
        val errorCodeList = validate(newMailaddress,newMailaddressConfirm)

        if(errorCodeList.isEmpty()) {
            // The address is stored before navigating so the confirm step gets it together with
            // the current address.
            settingMailaddressModule.newMailaddress = newMailaddress
            view?.gotoSettingMailaddressIdConfirm(settingMailaddressModule)
        } else {
            view?.changeMailaddressCheckFailed(errorCodeList)
        }
    }

    fun fetchCurrentMailaddress() {
        val loginModule = LoginInfoSingleton.getInstance().loginModule
        // With no logged-in module the current address shows as an empty string.
        val currentMailaddress: String = loginModule?.appMilAddress ?: ""
        settingMailaddressModule.currentMailaddress = currentMailaddress
        view?.displayCurrentMailaddress(settingMailaddressModule)
    }

    fun setConfirmButtonProperty(newMailaddress: String, newMailaddressConfirm: String) {
        // This only tests that both fields are non-empty; the real checks wait for the button
        // click.
        if(newMailaddress.isNotEmpty() && newMailaddressConfirm.isNotEmpty() ) {
            view?.inputConfirmButtonClickable()
        }else{
            view?.inputConfirmButtonUnclickable()
        }
    }

    fun onDestroy() {
        view = null
    }

    interface View: ErrorHanding {
        fun gotoSettingMailaddressIdConfirm(settingMailaddressModule: SettingMailaddressModule)
        fun closeActivity()
        fun displayCurrentMailaddress(settingMailaddressModule: SettingMailaddressModule)
        fun changeMailaddressCheckFailed(errorCodeList: List<MailaddressErrorCode>)
        fun inputConfirmButtonUnclickable()
        fun inputConfirmButtonClickable()
    }
}

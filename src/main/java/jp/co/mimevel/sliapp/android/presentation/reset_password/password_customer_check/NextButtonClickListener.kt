/*
 * When the next button is tapped, this listener shows the loading indicator, reads the login ID
 * and kana name from the activity's fields, trims the name and formats it into a map, then asks
 * the activity's presenter to check the customer.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import android.view.View
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import app.util.ActivityIndicatorUtil

internal class NextButtonClickListener(private val activity: ResetPasswordCustomerCheckActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // ローディング表示
        ActivityIndicatorUtil.getInstance().show(activity)
        // The presenter is read through the companion accessor; onCreate assigns it before it sets
        // this listener, so it is ready by the time a click arrives.
        val presenter = ResetPasswordCustomerCheckActivity.getPresenter(activity)
        val loginId = activity.findViewById<EditTextCommon>(R.id.registerLoginIdEditText).text.toString()
        val nameKana = activity.findViewById<EditTextCommon>(R.id.registerNameKanaEditText).text.toString()

        val nameKanaMap = NameKanaFormatter().format(nameKana.trim())
        presenter.checkCustomer(loginId, nameKanaMap)
    }
}

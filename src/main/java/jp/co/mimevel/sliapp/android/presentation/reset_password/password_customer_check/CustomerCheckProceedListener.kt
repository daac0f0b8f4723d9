/*
 * Click listener on the customer-check screen that forwards the tap to resetWebLinkClicked on the
 * activity's presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import android.view.View

/**
 * ウェブの再発行ページのリンク
 */
internal class CustomerCheckProceedListener(private val activity: ResetPasswordCustomerCheckActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ResetPasswordCustomerCheckActivity.getPresenter(activity).resetWebLinkClicked()
    }
}

/*
 * Switches to the IO dispatcher and runs doEventTrackSend, suspending the caller until the
 * tracking call finishes.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResetPasswordCustomerCheckPresenter.doEventTrack(customerNo: String, registrationCode: String) {

    withContext(Dispatchers.IO) {
        doEventTrackSend(customerNo, registrationCode)
    }
}

/*
 * Forwards the customer number and registration code unchanged to the event-tracking use case's
 * trackEvent.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

internal suspend fun ResetPasswordCustomerCheckPresenter.doEventTrackSend(customerNo: String, registrationCode: String) {
    eventTrackUseCase.trackEvent(customerNo, registrationCode)

}

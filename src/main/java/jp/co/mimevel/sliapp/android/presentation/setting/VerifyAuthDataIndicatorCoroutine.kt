/*
 * Hides the view's indicator; does nothing when no view is attached.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

internal suspend fun SettingPresenter.verifyAuthDataIndicatorCoroutine() {
    this@verifyAuthDataIndicatorCoroutine.view?.hideIndicator()
}

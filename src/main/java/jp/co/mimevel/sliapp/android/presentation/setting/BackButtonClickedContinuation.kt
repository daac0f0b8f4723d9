/*
 * Asks the attached view, if any, to navigate back.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

internal fun SettingPresenter.backButtonClicked() =
    view?.navigateBack()

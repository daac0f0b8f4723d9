/*
 * Holds the change parameters and the use case for the confirmation screen. It hands each button
 * to a step class that works on this presenter. The view is nullable and cleared in onDestroy, so
 * no step can reach a destroyed screen.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm

import app.change.params.MailChangeParams
import app.domain.usecase.setting.SettingMailaddressUseCase
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * メールアドレス変更確認画面のPresenter
 * @param mailChangeParams 変更内容 (アプリクライアントID、現在と新しいメールアドレス、遷移元)
 */
class SettingMailaddressIdConfirmPresenter(
    val mailChangeParams: MailChangeParams,
    val settingMailaddressUseCase: SettingMailaddressUseCase,
    var view: View?
) {

    /**
     * The back step runs at once, through a direct invokeSuspend call, without launching a
     * coroutine.
     */
    fun backButtonClicked() = BackMailaddressIdConfirmButtonClicked(this).invokeSuspend()

    /**
     * update_mail を呼び、成功したら完了画面へ
     */
    fun confirmButtonClicked(): Job =
        GlobalScope.launch(Dispatchers.Main) { ChangeMailaddressIdConfirmButtonClicked(this@SettingMailaddressIdConfirmPresenter).invokeSuspend() }

    fun onDestroy() {
        view = null
    }

    interface View : ErrorHanding {
        fun closeActivity()
        fun closeActivity(mailChangeParams: MailChangeParams)
    }
}

/*
 * Runs the invitation-based one-time-password authentication for the next button as a suspend
 * call, and reports failure only by writing into reference holders that the caller owns and reads
 * after invoke returns.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password

import app.util.ApiException2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * 次へボタン押下時のワンタイムパスワード認証処理。
 * API エラーの内容は呼び出し元から渡された参照に格納する。
 */
internal class NextButtonClickedCoroutine(
    private val state: NextButtonClickedState,
    private val response: Ref.ObjectRef<Any?>,
    private val errorMessage: Ref.ObjectRef<Any?>,
    private val errorCode: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            state.presenter.oneTimePasswordAuthUseCase.authenticateInvitation(
                state.presenter.registerModule.registerIdentificationModule.invitationCode,
                state.userId
            )
        } catch (e: ApiException2) {
            response.element = e.response
            errorMessage.element = e.errorMessage
            errorCode.element = e.errorCode
        }
    }
}

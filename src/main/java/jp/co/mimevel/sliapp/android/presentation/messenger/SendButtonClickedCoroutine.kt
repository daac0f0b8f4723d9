/*
 * Handles the send button: the input is cleared and the view sends the text only when a recipient
 * id is set.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

/**
 * 送信ボタン押下
 */
internal suspend fun sendButtonClicked(
        presenter: MessengerPresenter,
        text: String) {
    // 送信
    if (presenter.toPersonId != null) {
        presenter.view?.resetInput()
        presenter.view?.sendMyMessage(text, presenter.loginModule, presenter.userInfoUseCase)
    }
}

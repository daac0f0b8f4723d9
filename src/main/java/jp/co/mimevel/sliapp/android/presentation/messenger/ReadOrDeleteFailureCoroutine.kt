/*
 * Calls sendRead with the presenter's user id, returning a database failure as data instead of
 * throwing.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.core.base.lib.common.util.DatabaseException
import kotlinx.coroutines.CoroutineScope

//  成功時は結果を、失敗時はエラー情報を返す
internal suspend fun CoroutineScope.ReadOrDeleteFailureCoroutine(presenter: MessengerPresenter): Pair<Any?, String?> = try {
    Pair(presenter.messageRepository.sendRead(presenter.userInfo.id), null)
} catch (e: DatabaseException) {
    // Only DatabaseException is caught; any other exception still propagates to the caller.
    Pair(null, e.errorMessage)
}

package jp.co.mimevel.sliapp.android.presentation.top

import kotlinx.coroutines.U
import kotlinx.coroutines.withContext

/**
 * A null token is passed through unchanged; the repository decides how to handle it.
 */
internal suspend fun loadDataItemCoroutine(self: PushTokenHost, token: String?): List<*>? {
    return withContext(U.a()) {
        self.informationRepository.fetchInformationList(token)
    }
}

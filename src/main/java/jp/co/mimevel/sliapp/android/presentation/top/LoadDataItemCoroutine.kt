/*
 * Fetches the host repository's information list for the token on Dispatchers.Default and returns
 * it, possibly null.
 */
package jp.co.mimevel.sliapp.android.presentation.top

import app.entity.InformationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadDataItemCoroutine(self: PushTokenHost, token: String?): List<InformationEntity>? {
    return withContext(Dispatchers.Default) {
        self.informationRepository.getInformationList(token)
    }
}

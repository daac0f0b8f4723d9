package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import app.util.PreferenceStore
import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.contact.remote.ContactRemoteDataSource

/**
 * Chat rooms of the user (fetched with their unread counts) and the total unread count kept on
 * the device for the footer badge.
 */
class ContactRepository(private val context: Context) {

    fun fetchContactList(appClnId: String, isLoggingOut: Boolean): ResponseServerEntity<ContactServerEntity> {
        return ContactRemoteDataSource(context).fetchContactList(appClnId, isLoggingOut)
    }

    /**
     * Kept as text. It is "0" when nothing has been stored yet.
     */
    fun getUnreadMessageCount(): String {
        return PreferenceStore(context).getStringInPreference("unreadMessageCount", "0")
    }

    fun setUnreadMessageCount(unreadCount: String) {
        // Stored as given, with no check that it holds a number.
        PreferenceStore(context).putPreference("unreadMessageCount", unreadCount)
    }
}

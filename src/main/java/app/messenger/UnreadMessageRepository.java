/*
 * Puts the unread-message count and the contact list behind one contact data source: the count is
 * read and written as a string, and fetching unread messages asks that source for the contact
 * list.
 */
package app.messenger;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.chat.ContactRepository;

public final class UnreadMessageRepository {

    private ContactRepository dataSource;

    public UnreadMessageRepository(ContactRepository unreadMessageDataSource) {
        Intrinsics.checkParameterIsNotNull(unreadMessageDataSource, "unreadMessageDataSource");
        dataSource = unreadMessageDataSource;
    }

    public final String getUnreadCount() {
        return dataSource.getUnreadMessageCount();
    }

    /**
     * Only appClnId is checked; isLoggingOut is passed through unchanged.
     */
    public final ResponseServerEntity<ContactServerEntity> fetchUnreadMessages(String appClnId, boolean isLoggingOut) {
        Intrinsics.checkParameterIsNotNull(appClnId, "appClnId");
        return dataSource.fetchContactList(appClnId, isLoggingOut);
    }

    /**
     * A null count is rejected, but the string is not checked to be numeric.
     */
    public final void setUnreadCount(String unReadCount) {
        Intrinsics.checkParameterIsNotNull(unReadCount, "unReadCount");
        dataSource.setUnreadMessageCount(unReadCount);
    }
}

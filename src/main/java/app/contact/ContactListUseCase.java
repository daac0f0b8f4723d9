package app.contact;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.contact.remote.ContactRemoteDataSource;

/**
 * Use case that fetches a contact list, holding the remote data source type rather than
 * ContactListDataSource.
 */
public final class ContactListUseCase {

    private ContactRemoteDataSource dataSource;

    public ContactListUseCase(ContactRemoteDataSource contactListDataSource) {
        k.b(contactListDataSource, "contactListDataSource");
        this.dataSource = contactListDataSource;
    }

    /**
     * The includeAll flag is forwarded unchanged. Only customerID goes to k.b, since a primitive
     * boolean cannot be null.
     */
    public final ResponseServerEntity<ContactServerEntity> execute(String customerID, boolean includeAll) {
        k.b(customerID, "customerID");
        return dataSource.fetchContactList(customerID, includeAll);
    }
}

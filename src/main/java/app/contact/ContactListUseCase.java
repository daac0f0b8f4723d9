/*
 * Fetches a customer's contact list through a remote data source held from construction. The
 * constructor parameter is named contactListDataSource but is typed ContactRemoteDataSource, which
 * the field and execute also use, so callers must supply that class. execute null-checks the
 * customer id and hands the response back unaltered.
 */
package app.contact;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.contact.remote.ContactRemoteDataSource;

public final class ContactListUseCase {

    private ContactRemoteDataSource dataSource;

    public ContactListUseCase(ContactRemoteDataSource contactListDataSource) {
        Intrinsics.checkParameterIsNotNull(contactListDataSource, "contactListDataSource");
        this.dataSource = contactListDataSource;
    }

    /**
     * The includeAll flag is forwarded unchanged. Only customerID goes to Intrinsics.checkParameterIsNotNull, since a primitive
     * boolean cannot be null.
     */
    public final ResponseServerEntity<ContactServerEntity> execute(String customerID, boolean includeAll) {
        Intrinsics.checkParameterIsNotNull(customerID, "customerID");
        return dataSource.fetchContactList(customerID, includeAll);
    }
}

/*
 * Fetches a customer's contacts through the injected repository and turns each server record into
 * a ContactEntity, throwing ApiException2 when the response reports a failure that carries an
 * error code.
 */
package app.usecase.contact;

import app.entity.ContactEntity;
import app.client.mobile.android.core.data.mapper.contact.ContactMapper;
import app.util.ApiException2;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class ContactListUseCase {
    private final app.contact.ContactListUseCase repository;

    public ContactListUseCase(app.contact.ContactListUseCase repository) {
        this.repository = repository;
    }

    public final List<ContactEntity> fetchContacts(String customerID, boolean force) throws ApiException2 {
        final ResponseServerEntity<ContactServerEntity> result = repository.execute(customerID, force);
        // Both conditions are needed to throw, so a response marked unsuccessful but with a null
        // error code falls through to the mapping below.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
        final List<ContactEntity> contactList = new ArrayList<>();
        // A null result gives an empty list rather than null, and each record is mapped by its own
        // new ContactMapper, in the reply's order.
        if (result.getResult() != null) {
            for (ContactServerEntity contact : result.getResult()) {
                contactList.add(new ContactMapper().toContact(contact));
            }
        }
        return contactList;
    }
}

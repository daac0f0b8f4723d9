package app.contact;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Fetches the customer's contact (person in charge) list.
 */
public interface ContactListDataSource {
    ResponseServerEntity<ContactServerEntity> fetchContactList(String customerID, boolean refresh);
}

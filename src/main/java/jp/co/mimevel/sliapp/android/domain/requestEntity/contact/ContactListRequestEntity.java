/*
 * Asks for the contact person list of one customer, with a refresh flag alongside the customer ID.
 * Both fields are fixed at construction.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.contact;


/**
 * 担当者一覧のリクエスト
 */
public final class ContactListRequestEntity {

    private final String customerId;

    /**
     * A primitive boolean, so it is always true or false and is never absent from the request.
     */
    private final boolean refresh;

    public ContactListRequestEntity(final String customerId,
                                    final boolean refresh) {
        this.customerId = customerId;
        this.refresh = refresh;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final boolean getRefresh() {
        return this.refresh;
    }

    @Override
    public String toString() {
        return "ContactListRequestEntity(customerId=" + this.customerId + ", refresh=" + this.refresh + ")";
    }
}

package app.customer;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards an invitation code status check. Its constructor parameter name ends in
 * Interface, and the same text goes to k.b.
 */
public final class CustomerInvitedCodeRegisterStatusCheckUseCase {

    private final CustomerInvitedCodeRegisterStatusCheckDataSource dataSource;

    public CustomerInvitedCodeRegisterStatusCheckUseCase(CustomerInvitedCodeRegisterStatusCheckDataSource customerInvitedCodeRegisterStatusCheckDataSourceInterface) {
        k.b(customerInvitedCodeRegisterStatusCheckDataSourceInterface, "customerInvitedCodeRegisterStatusCheckDataSourceInterface");
        this.dataSource = customerInvitedCodeRegisterStatusCheckDataSourceInterface;
    }

    /**
     * The invitationCode goes to k.b before the data source call, which receives it unchanged.
     */
    public final ResponseServerEntity<Object> checkInvitedCodeRegisterStatus(String invitationCode) {
        k.b(invitationCode, "invitationCode");
        return dataSource.checkInvitedCodeRegisterStatus(invitationCode);
    }
}

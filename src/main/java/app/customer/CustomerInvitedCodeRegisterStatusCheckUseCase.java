package app.customer;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards an invitation code status check. Its constructor parameter name ends in
 * Interface, and the same text goes to Intrinsics.checkParameterIsNotNull.
 */
public final class CustomerInvitedCodeRegisterStatusCheckUseCase {

    private final CustomerInvitedCodeRegisterStatusCheckDataSource dataSource;

    public CustomerInvitedCodeRegisterStatusCheckUseCase(CustomerInvitedCodeRegisterStatusCheckDataSource customerInvitedCodeRegisterStatusCheckDataSourceInterface) {
        Intrinsics.checkParameterIsNotNull(customerInvitedCodeRegisterStatusCheckDataSourceInterface, "customerInvitedCodeRegisterStatusCheckDataSourceInterface");
        this.dataSource = customerInvitedCodeRegisterStatusCheckDataSourceInterface;
    }

    /**
     * The invitationCode goes to Intrinsics.checkParameterIsNotNull before the data source call, which receives it unchanged.
     */
    public final ResponseServerEntity<Object> checkInvitedCodeRegisterStatus(String invitationCode) {
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        return dataSource.checkInvitedCodeRegisterStatus(invitationCode);
    }
}

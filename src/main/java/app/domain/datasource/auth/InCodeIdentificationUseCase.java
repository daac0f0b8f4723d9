/*
 * Checks the inputs for invitation code identification and forwards them to the data source given
 * at construction. The data source's response entity is returned unchanged.
 */
package app.domain.datasource.auth;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.InCodeIdentificationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class InCodeIdentificationUseCase {
    private final InCodeIdentificationDataSource inCodeIdentificationDataSource;

    public InCodeIdentificationUseCase(InCodeIdentificationDataSource inCodeIdentificationSource) {
        Intrinsics.checkParameterIsNotNull(inCodeIdentificationSource, "inCodeIdentificationSource");
        this.inCodeIdentificationDataSource = inCodeIdentificationSource;
    }

    /**
     * All three strings are checked in order, so the first null argument throws before any server
     * call. Empty strings are not rejected and pass through in the same order as given.
     */
    public final ResponseServerEntity<InCodeIdentificationServerEntity> identifyInCode(
            String invitationCode,
            String nmeNm,
            String nmeNk) {
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        Intrinsics.checkParameterIsNotNull(nmeNm, "nmeNm");
        Intrinsics.checkParameterIsNotNull(nmeNk, "nmeNk");
        return this.inCodeIdentificationDataSource.identifyInCode(invitationCode, nmeNm, nmeNk);
    }
}

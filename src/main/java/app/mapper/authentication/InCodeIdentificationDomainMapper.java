/*
 * Converts an InCodeIdentificationEntity into the login-layer InCodeIdentification by passing its
 * three values through in order.
 */
package app.mapper.authentication;

import app.entity.InCodeIdentificationEntity;
import app.login.InCodeIdentification;

import kotlin.jvm.internal.Intrinsics;

public final class InCodeIdentificationDomainMapper {
    public InCodeIdentificationDomainMapper() {
        super();
    }

    public final InCodeIdentification map(
            InCodeIdentificationEntity inCodeIdentificationEntity) {
        Intrinsics.checkParameterIsNotNull(inCodeIdentificationEntity, "inCodeIdentificationEntity");
        // The values are positional: getRvlpMiladrAr, then getNmeNm, then getNmeNk, in the same
        // order as InCodeIdentificationEntityMapper.
        return new InCodeIdentification(inCodeIdentificationEntity.getRvlpMiladrAr(),
                inCodeIdentificationEntity.getNmeNm(), inCodeIdentificationEntity.getNmeNk());
    }
}

/*
 * Copies the three fields of the server response into an InCodeIdentificationEntity. That entity
 * is the input InCodeIdentificationDomainMapper takes, so data goes from server to entity to
 * domain object.
 */
package app.mapper.authentication;

import app.entity.InCodeIdentificationEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.InCodeIdentificationServerEntity;

/*  ヘルスリンク本人確認  */
public final class InCodeIdentificationEntityMapper {
    public InCodeIdentificationEntityMapper() {
        super();
    }

    public final InCodeIdentificationEntity map(
            InCodeIdentificationServerEntity inCodeIdentificationServerEntity) {
        Intrinsics.checkParameterIsNotNull(inCodeIdentificationServerEntity,
                "inCodeIdentificationServerEntity");
        // The order is getRvlpMiladrAr, getNmeNm, getNmeNk; nothing is converted.
        return new InCodeIdentificationEntity(inCodeIdentificationServerEntity.getRvlpMiladrAr(),
                inCodeIdentificationServerEntity.getNmeNm(), inCodeIdentificationServerEntity.getNmeNk());
    }
}

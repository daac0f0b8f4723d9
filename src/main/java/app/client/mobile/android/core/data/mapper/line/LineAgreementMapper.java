/*
 * Copies the version number, the validity start string and the agreement text from a
 * LineAgreementServerEntity into a LineAgreementEntity without conversion.
 */
package app.client.mobile.android.core.data.mapper.line;

import app.entity.LineAgreementEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineAgreementServerEntity;

public final class LineAgreementMapper
{
    public final LineAgreementEntity toLineAgreement(LineAgreementServerEntity lineAgreementServerEntity)
    {
        // Unlike LineTextMapper, this mapper does not accept null; the check throws before any
        // getter runs.
        Intrinsics.checkParameterIsNotNull(lineAgreementServerEntity, "lineAgreementServerEntity");
        int version = lineAgreementServerEntity.getVersion();
        String validStartDt = lineAgreementServerEntity.getValidStartDt();
        String agreeContents = lineAgreementServerEntity.getAgreeContents();
        return new LineAgreementEntity(version, validStartDt, agreeContents);
    }
}

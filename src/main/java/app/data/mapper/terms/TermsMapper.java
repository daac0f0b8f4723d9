/*
 * Copies version, valid start date and terms-of-service value from a server terms entity into a
 * TermsInfo. TermsUseCase calls it once for each entity it receives.
 */
package app.data.mapper.terms;

import app.entity.TermsInfo;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TermsServerEntity;

public final class TermsMapper  {


    /**
     * Throws on a null entity; the three values are passed to the TermsInfo constructor in this
     * order.
     */
    public final TermsInfo toTerms(TermsServerEntity termsServerEntity) {

        Intrinsics.checkParameterIsNotNull(termsServerEntity, "termsServerEntity");

        int version = termsServerEntity.getVersion();
        String validStartDate = termsServerEntity.getValidStartDt();
        String termsOfUrl = termsServerEntity.getTermsOfService();

        return new TermsInfo(version, validStartDate, termsOfUrl);

    }

}

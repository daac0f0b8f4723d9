/*
 * Pairs the terms-of-service text of a TermsInfo with its version in a LabelWithCount.
 */
package app.data.mapper.terms;

import app.entity.TermsInfo;
import app.util.TextUtil;

import auth.register.LabelWithCount;

public final class TermsDetailMapper {



    public final LabelWithCount toTermsDetail(TermsInfo termsInfo) {

        String label = TextUtil.toStringOrEmpty(termsInfo != null ? termsInfo.getTermsOfService() : null);
        // The count is null when termsInfo is null, and otherwise the boxed version number, for
        // example 3 becomes Integer 3.
        Integer count = (termsInfo != null ? Integer.valueOf(termsInfo.getVersion()) : null);

        return new LabelWithCount(label, count);
    }
}

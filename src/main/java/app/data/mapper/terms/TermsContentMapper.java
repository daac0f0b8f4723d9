/*
 * Builds a LinkTitle from the terms-of-service value of a TermsInfo.
 */
package app.data.mapper.terms;

import app.entity.TermsInfo;
import app.model.info.LinkTitle;
import app.util.TextUtil;

public final class TermsContentMapper {


    public final LinkTitle toTermsContent(TermsInfo termsInfo) {

        // A null termsInfo is not dereferenced; null is handed to toStringOrEmpty instead.
        String pdfLink = TextUtil.toStringOrEmpty(termsInfo != null ? termsInfo.getTermsOfService() : null);

        return new LinkTitle(pdfLink);
    }
}

/*
 * Builds an Agreement from a LineAgreementEntity's agreement text after TextUtil.toText; a null
 * entity is accepted and hands toText a null instead of throwing.
 */
package app.client.mobile.android.core.data.mapper.line;

import app.entity.LineAgreementEntity;
import app.invite.Agreement;
import app.util.TextUtil;

public final class LineTextMapper
{
    public final Agreement toTextItem(LineAgreementEntity lineAgreementEntity)
    {
        String agreeContents;
        if (lineAgreementEntity != null) {
            agreeContents = lineAgreementEntity.getAgreeContents();
        } else {
            agreeContents = (String)null;
        }
        agreeContents = TextUtil.toText(agreeContents);
        return new Agreement(agreeContents);
    }
}

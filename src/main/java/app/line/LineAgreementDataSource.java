/*
 * Contract that fetches the agreement content with no arguments and returns it wrapped in a
 * response.
 */
package app.line;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineAgreementServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface LineAgreementDataSource {
    ResponseServerEntity<LineAgreementServerEntity> fetchLineAgreement();
}

/*
 * Contract that asks doctors for an app client id and a button type string, with a typed response.
 */
package app.line;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.AskDoctorsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface AskDoctorsDataSource {
    ResponseServerEntity<AskDoctorsServerEntity> askDoctors(String appClnId, String buttonType);
}

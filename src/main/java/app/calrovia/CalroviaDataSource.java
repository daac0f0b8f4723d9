package app.calrovia;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Source of the calrovia list plus a stored integer count that callers can read back and overwrite.
 */
public interface CalroviaDataSource {

    ResponseServerEntity<CalroviaServerEntity>  fetchCalrovia(String loginid, String appClientId, String hdliclId);

    int getCount();

    void setCount(int count);

}

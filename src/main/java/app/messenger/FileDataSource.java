package app.messenger;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Download of a file shared in chat by its serial number.
 */
public interface FileDataSource {
    ResponseServerEntity<SharedFileServerEntity> downloadSharedFile(String serialNo);
}

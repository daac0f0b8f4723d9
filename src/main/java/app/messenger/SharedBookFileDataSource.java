package app.messenger;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Download of a "book" file shared in chat by its four keys.
 */
public interface SharedBookFileDataSource {
    ResponseServerEntity<SharedFileServerEntity> downloadSharedBookFile(String affairNo, Integer sharedBookNo, String shareFileAppCopNo, String loginId);
}

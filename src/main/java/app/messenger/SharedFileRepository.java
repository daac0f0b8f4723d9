/*
 * Fetches a shared chat file by serial number through the injected downloader: a null serial
 * number throws before any download, and otherwise the downloader's response is returned as is.
 */
package app.messenger;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.chat.SharedFileDownloader;

public final class SharedFileRepository {

    private SharedFileDownloader dataSource;

    public SharedFileRepository(SharedFileDownloader sharedFileDataSource) {
        Intrinsics.checkParameterIsNotNull(sharedFileDataSource, "sharedFileDataSource");
        dataSource = sharedFileDataSource;
    }

    public final ResponseServerEntity<SharedFileServerEntity> fetchSharedFile(String serialNo) {
        Intrinsics.checkParameterIsNotNull(serialNo, "serialNo");
        return dataSource.downloadSharedFile(serialNo);
    }
}

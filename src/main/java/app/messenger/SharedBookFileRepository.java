/*
 * Forwards a shared book file download to the injected downloader, checking only the last two of
 * its four keys for null.
 */
package app.messenger;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.chat.SharedBookFileDownloader;

public final class SharedBookFileRepository {

    private SharedBookFileDownloader dataSource;

    public SharedBookFileRepository(SharedBookFileDownloader sharedBookFileDataSource) {
        Intrinsics.checkParameterIsNotNull(sharedBookFileDataSource, "sharedBookFileDataSource");
        dataSource = sharedBookFileDataSource;
    }

    public final ResponseServerEntity<SharedFileServerEntity> fetchSharedBookFile(
            String affairNo, Integer sharedBookNo, String shareFileAppCopNo, String loginId) {
        // affairNo and sharedBookNo are not checked, so a null value for either passes straight to
        // downloadSharedBookFile.
        Intrinsics.checkParameterIsNotNull(shareFileAppCopNo, "shareFileAppCopNo");
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        return dataSource.downloadSharedBookFile(affairNo, sharedBookNo, shareFileAppCopNo, loginId);
    }
}

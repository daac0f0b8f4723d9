/*
 * Copies the title and content of a server shared-file entity into a SharedFileDownloadEntity. The
 * content keeps any data-URI prefix, which SharedFileDownloadMapper removes later.
 */
package app.data.mapper.server;

import app.entity.SharedFileDownloadEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity;

public final class SharedFileMapper {


    /**
     * Throws when the argument is null; the fields are copied as they are, with no trimming or
     * decoding.
     */
    public final SharedFileDownloadEntity toSharedFile(SharedFileServerEntity sharedFileServerEntity) {
        Intrinsics.checkParameterIsNotNull(sharedFileServerEntity, "sharedFileServerEntity");

        String title = sharedFileServerEntity.getTitle();
        String content = sharedFileServerEntity.getContent();

        return new SharedFileDownloadEntity(title, content);
    }
}

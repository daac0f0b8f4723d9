/*
 * Turns the first shared-file download entity into a Notice made of its title and the base64 PDF
 * content, with the data-URI prefix removed.
 */
package app.data.mapper.server;

import app.entity.SharedFileDownloadEntity;
import app.notice.Notice;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class SharedFileDownloadMapper {



    /**
     * An empty list makes get(0) throw, and only the first element is used for both the title and
     * the content.
     */
    public final Notice toSharedFileDownload(List<SharedFileDownloadEntity> sharedFileDownloadEntityList) {
        Intrinsics.checkParameterIsNotNull(sharedFileDownloadEntityList, "sharedFileDownloadEntityList");

        String title = sharedFileDownloadEntityList.get(0).getTitle();
        String content = sharedFileDownloadEntityList.get(0).getContent();
        // The final false argument makes the match case-sensitive, so a prefix written in
        // different case stays in the text.
        String pdfBase64 = StringsKt.replace(content, "data:application/pdf;base64,", "", false);

        return new Notice(title, pdfBase64);

    }
}

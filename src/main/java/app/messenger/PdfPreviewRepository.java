/*
 * Turns a request for a calrovia detail PDF into one downloader call once all four keys pass a
 * null check; the downloader's response is returned unchanged and nothing is kept between calls.
 */
package app.messenger;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaDetailPdfServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.chat.PdfPreviewDownloader;

/**
 * Wraps PdfPreviewDownloader to fetch a calrovia detail PDF after checking its keys.
 */
public final class PdfPreviewRepository {

    private PdfPreviewDownloader dataSource;

    public PdfPreviewRepository(PdfPreviewDownloader pdfPreviewDataSource) {
        Intrinsics.checkParameterIsNotNull(pdfPreviewDataSource, "pdfPreviewDataSource");
        dataSource = pdfPreviewDataSource;
    }

    /**
     * Unlike in the detail repository, lipseqNo is a String here, so it gets a null check too and
     * any numeric value must be converted by the caller.
     */
    public final ResponseServerEntity<CalroviaDetailPdfServerEntity> fetchPdfPreview(String loginid, String ownhdlclnId,
                                                                                   String lipseqNo, String appcopNo) {
        Intrinsics.checkParameterIsNotNull(loginid, "loginid");
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(lipseqNo, "lipseqNo");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        return dataSource.downloadPdf(loginid, ownhdlclnId, lipseqNo, appcopNo);
    }
}

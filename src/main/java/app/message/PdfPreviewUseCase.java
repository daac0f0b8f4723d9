/*
 * Fetches the pages of a PDF through PdfPreviewRepository and maps each server entity to a
 * CalroviaDetailPdfEntity in the order received. A failed response with an error code becomes
 * ApiException2; otherwise a null result gives an empty list.
 */
package app.message;

import app.client.mobile.android.core.data.mapper.calrovia.CalroviaDetailPdfMapper;
import app.entity.CalroviaDetailPdfEntity;
import app.messenger.PdfPreviewRepository;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaDetailPdfServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * ライプス詳細PDFのユースケース
 */
public final class PdfPreviewUseCase {
    private final PdfPreviewRepository repository;

    public PdfPreviewUseCase(PdfPreviewRepository pdfPreviewRepository) {
        // Fails at construction when the repository is null, with the parameter name in the
        // message, rather than on the first fetch.
        Intrinsics.checkParameterIsNotNull(pdfPreviewRepository, "pdfPreviewRepository");

        this.repository = pdfPreviewRepository;

    }

    /**
     * PDF (Base64のdata URL) を取得する
     */
    public final List<CalroviaDetailPdfEntity> fetchPdfPages(String loginid, String ownhdlclnId, String lipseqNo, String appcopNo) throws ApiException2 {
        ResponseServerEntity<CalroviaDetailPdfServerEntity> result = repository.fetchPdfPreview(loginid, ownhdlclnId, lipseqNo, appcopNo);

        // A failure without an error code is not thrown and falls through to the mapping below.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

        ArrayList<CalroviaDetailPdfEntity> pdfList = new ArrayList<>();
        List<CalroviaDetailPdfServerEntity> pdfServerEntityList = result.getResult();

        if (pdfServerEntityList != null) {
            for (CalroviaDetailPdfServerEntity pdfServerEntity : pdfServerEntityList) {
                // A new mapper is created for each page; the list keeps the server's page order.
                pdfList.add(new CalroviaDetailPdfMapper().toCalroviaDetailPdf(pdfServerEntity));
            }
        }

        return pdfList;

    }
}

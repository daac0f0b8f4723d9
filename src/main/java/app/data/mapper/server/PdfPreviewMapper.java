package app.data.mapper.server;

import app.entity.CalroviaDetailPdfEntity;
import app.plan.PlanText;

import e.f.b.k;
import e.k.q;

import java.util.List;

public final class PdfPreviewMapper {

    /**
     * Builds the preview from the first list entry only, so an empty list throws.
     */
    public final PlanText toPdfPreview(List<CalroviaDetailPdfEntity> pdfPreviewList) {
        k.b(pdfPreviewList, "pdfPreviewList");

        // Strips the PDF data URI prefix so that only the Base64 body remains.
        String pdfBase64 = q.a(pdfPreviewList.get(0).getContent(), "data:application/pdf;base64,", "", false, 4, null);

        return new PlanText(pdfBase64);
    }


}

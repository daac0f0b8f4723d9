/*
 * Takes the first PDF preview entity, removes its data-URI prefix and wraps the remaining base64
 * text in a PlanText.
 */
package app.data.mapper.server;

import app.entity.CalroviaDetailPdfEntity;
import app.plan.PlanText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class PdfPreviewMapper {

    /**
     * An empty list makes get(0) throw IndexOutOfBoundsException, and any element after the first
     * is ignored.
     */
    public final PlanText toPdfPreview(List<CalroviaDetailPdfEntity> pdfPreviewList) {
        Intrinsics.checkParameterIsNotNull(pdfPreviewList, "pdfPreviewList");

        // The Kotlin replace removes every case-sensitive occurrence of the prefix; content
        // without the prefix passes through unchanged.
        String pdfBase64 = StringsKt.replace(pdfPreviewList.get(0).getContent(), "data:application/pdf;base64,", "", false);

        return new PlanText(pdfBase64);
    }


}

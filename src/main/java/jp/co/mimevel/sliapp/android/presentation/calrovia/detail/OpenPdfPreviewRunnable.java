/*
 * Runnable that opens the PDF preview screen with an intent built from three identifiers taken
 * from the activity.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.content.Intent;

import jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf.CalroviaDetailPdfPreviewActivity;

final class OpenPdfPreviewRunnable implements Runnable {
    final CalroviaDetailActivity activity;

    OpenPdfPreviewRunnable(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CalroviaDetailPdfPreviewActivity.Companion companion = CalroviaDetailPdfPreviewActivity.Companion;
        CalroviaDetailActivity calroviaDetailActivity = activity;
        // Read when the runnable runs, not when it is created.
        String ownhdclInId = CalroviaDetailActivity.getPdfOwnhdlclnId(calroviaDetailActivity);
        String seqNo = CalroviaDetailActivity.getPdfLipseqNo(activity);
        String pdfAppcopNo = CalroviaDetailActivity.getPdfAppcopNo(activity);
        // All three values are Strings, so the compiler cannot catch swapped arguments; keep the
        // order ownhdclInId, seqNo, pdfAppcopNo.
        Intent intent = companion.createIntent(calroviaDetailActivity, ownhdclInId, seqNo, pdfAppcopNo);
        activity.startActivity(intent);
    }
}

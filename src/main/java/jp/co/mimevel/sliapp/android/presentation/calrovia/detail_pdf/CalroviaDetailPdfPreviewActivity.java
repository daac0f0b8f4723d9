/*
 * Shows a PDF that is fetched in the background. onCreate reads three string extras written by
 * Companion.createIntent, builds a downloader, repository and use case chain into the presenter,
 * shows a "downloading" text in place of the PDF view, starts the download job and shows an
 * activity indicator. The presenter then calls back showPDFPage on success, or one of the error
 * callbacks, which all delegate to the Defaults helpers. Back navigation runs listener, presenter,
 * goToPreviousPage, which hides the indicator, cancels the stored job and finishes the activity.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;

import app.resources.ViewIds;
import app.plan.PlanText;
import app.messenger.PdfPreviewRepository;
import app.domain.usecase.UserInfoUseCase;
import app.message.PdfPreviewUseCase;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.chat.PdfPreviewDownloader;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class CalroviaDetailPdfPreviewActivity extends BaseActivityColorAppBar implements CalroviaDetailPdfPreviewPresenter.View {

    /**
     * Holds createIntent, which writes the extra keys that onCreate reads.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Map from view id to View, created lazily by the first _$_findCachedViewById call.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in onCreate; every reader throws an uninitialized-property exception if it is still
     * null.
     */
    private CalroviaDetailPdfPreviewPresenter calroviaDetailPdfPreviewPresenter;
    /**
     * ownhdlclnId, lipseqNo and appcopNo are copied from the intent extras in onCreate and passed
     * again by doRetry.
     */
    private String ownhdlclnId;
    private String lipseqNo;
    private String appcopNo;
    /**
     * Handle of the download started in onCreate; cancelJob cancels it.
     */
    private Job job;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginSessionStore loginSessionStore = new LoginSessionStore(this.getApplicationContext());
        app.domain.datasource.UserInfoUseCase userInfo = new app.domain.datasource.UserInfoUseCase(loginSessionStore);

        ((Toolbar) this._$_findCachedViewById(ViewIds.toolBar)).setBackgroundColor(ContextCompat.getColor((Context) this, R.color.colorTransparent));
        ((LinearLayout) this._$_findCachedViewById(ViewIds.appBar)).setBackgroundColor(ContextCompat.getColor((Context) this, R.color.colorTransparent));
        ((Toolbar) this._$_findCachedViewById(ViewIds.toolBar)).setNavigationIcon(R.drawable.ic_arrow);
        ((Toolbar) this._$_findCachedViewById(ViewIds.toolBar)).setNavigationOnClickListener(new BackButtonListener(this));

        // Each object wraps the previous one; the presenter receives the resulting use case, the
        // user info use case and this activity as its view.
        PdfPreviewDownloader chatDataSource = new PdfPreviewDownloader(this);
        PdfPreviewRepository pdfPreviewRepository = new PdfPreviewRepository(chatDataSource);
        PdfPreviewUseCase fetchPreview = new PdfPreviewUseCase(pdfPreviewRepository);
        UserInfoUseCase userInfoUseCase = new UserInfoUseCase(userInfo);
        this.calroviaDetailPdfPreviewPresenter = new CalroviaDetailPdfPreviewPresenter(this, fetchPreview, userInfoUseCase);

        // A missing extra is null here and makes checkExpressionValueIsNotNull throw, so the
        // activity must be started with an intent that carries all three keys, as createIntent
        // does.
        String stringExtra1 = this.getIntent().getStringExtra("ownhdlcln_id");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra1, "intent.getStringExtra(OWNHDLCLN_ID)");
        this.ownhdlclnId = stringExtra1;

        String stringExtra2 = this.getIntent().getStringExtra("lipseq_no");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra2, "intent.getStringExtra(LIPSEQ_NO)");
        this.lipseqNo = stringExtra2;

        String stringExtra3 = this.getIntent().getStringExtra("appcop_no");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra3, "intent.getStringExtra(APPCOP_NO)");
        this.appcopNo = stringExtra3;

        // The PDF view stays hidden and the downloading text stays visible until showPDFPage swaps
        // them.
        PDFView pdfViewer = (PDFView) this._$_findCachedViewById(ViewIds.sharedFilePdfViewer);
        Intrinsics.checkExpressionValueIsNotNull(pdfViewer, "sharedFilePdfViewer");
        pdfViewer.setVisibility(View.GONE);

        TextView downloadingTextView = (TextView) this._$_findCachedViewById(ViewIds.downloadingTextView);
        Intrinsics.checkExpressionValueIsNotNull(downloadingTextView, "downloadingTextView");
        downloadingTextView.setVisibility(View.VISIBLE);

        // The presenter was assigned a few lines above, so this check does not fire at this point.
        CalroviaDetailPdfPreviewPresenter presenter = this.calroviaDetailPdfPreviewPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calroviaDetailPdfPreviewPresenter");
        }

        // The indicator shown here is hidden again by showPDFPage or goToPreviousPage.
        this.job = presenter.downloadPdfFile(ownhdlclnId, lipseqNo, appcopNo);
        ActivityIndicatorUtil.Companion.getInstance().show(this);
    }

    /**
     * Cancels the download with no cause and then closes the activity; throws if onCreate never
     * stored a job.
     */
    private void cancelJob() {
        Job job = this.job;
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
        }

        job.cancel(null);
        this.finish();
    }

    @Override
    public void goToPreviousPage() {
        // Hides the indicator before cancelJob finishes the activity that showed it.
        ActivityIndicatorUtil.Companion.getInstance().hide();
        this.cancelJob();
    }

    @Override
    public void showPDFPage(PlanText calroviaDetailPdfPreviewModule) {
        Intrinsics.checkParameterIsNotNull(calroviaDetailPdfPreviewModule, "calroviaDetailPdfPreviewModule");

        // Makes the PDF view visible, hides the downloading text, decodes the module's Base64
        // content with flags 0 (Base64.DEFAULT) and loads the bytes into the viewer.
        PDFView pdfViewer = (PDFView) this._$_findCachedViewById(ViewIds.sharedFilePdfViewer);
        Intrinsics.checkExpressionValueIsNotNull(pdfViewer, "sharedFilePdfViewer");
        pdfViewer.setVisibility(View.VISIBLE);

        TextView downloadingTextView = (TextView) this._$_findCachedViewById(ViewIds.downloadingTextView);
        Intrinsics.checkExpressionValueIsNotNull(downloadingTextView, "downloadingTextView");
        downloadingTextView.setVisibility(View.GONE);

        // The module carries the PDF as Base64 text.
        ((PDFView) this._$_findCachedViewById(ViewIds.sharedFilePdfViewer)).fromBytes(Base64.decode(calroviaDetailPdfPreviewModule.getContent(), 0)).load();
        // Hides the indicator only after the viewer has been given the document to load.
        ActivityIndicatorUtil.Companion.getInstance().hide();
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for the presenter and the error helpers.
        return (Context) this;
    }

    /**
     * This callback and the error callbacks after it check their non-null arguments and pass them
     * through the Defaults helpers to the ErrorHanding default implementations.
     */
    @Override
    public void backToRegisterFirstWhenError(ApiErrorType errorCode, String title, String buttonText) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");

        Defaults.showErrorWithRegisterFirstRedirect(this, errorCode, title, buttonText);
    }

    @Override
    public void backToLoginWhenError(ApiErrorType errorCode, String title, String buttonText) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");

        Defaults.showErrorWithLoginRedirect(this, errorCode, title, buttonText);
    }

    @Override
    public void doOnError(ApiErrorType errorCode, String title, String message, String buttonText, boolean isDiss, boolean isFinish, Function0<Unit> closeButtonClicked) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");

        Defaults.dispatchErrorCode(this, errorCode, title, message, buttonText, isDiss, isFinish, closeButtonClicked);
    }

    @Override
    public void doOnErrorCompleted(ApiErrorType errorCode, String title, String message, boolean isDiss, Function0<Unit> closeButtonClicked) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");

        Defaults.dispatchErrorCompleted(this, errorCode, title, message, isDiss, closeButtonClicked);
    }

    @Override
    public void doRetryWithTag(String tag) {
        Defaults.retry(this, tag);
    }

    /**
     * Static accessor used by BackButtonListener; throws when called before onCreate assigned the
     * presenter.
     */
    public static final CalroviaDetailPdfPreviewPresenter getPresenter(CalroviaDetailPdfPreviewActivity activity) {
        CalroviaDetailPdfPreviewPresenter presenter = activity.calroviaDetailPdfPreviewPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calroviaDetailPdfPreviewPresenter");
        }

        return presenter;
    }

    @Override
    public void onErrorHandled() {
        Defaults.onErrorHandled(this);
    }

    /**
     * Restarts the download with the ids saved in onCreate; each null check throws if onCreate has
     * not assigned that field yet.
     */
    @Override
    public void doRetry() {
        CalroviaDetailPdfPreviewPresenter presenter = this.calroviaDetailPdfPreviewPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calroviaDetailPdfPreviewPresenter");
        }

        String ownhdlclnId = this.ownhdlclnId;
        if (ownhdlclnId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ownhdlclnId");
        }

        String lipseqNo = this.lipseqNo;
        if (lipseqNo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lipseqNo");
        }

        String appcopNo = this.appcopNo;
        if (appcopNo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appcopNo");
        }

        presenter.downloadPdfFile(ownhdlclnId, lipseqNo, appcopNo);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shared_file_preview;
    }

    /**
     * On the first lookup of an id, findViewById is called and its result is cached. Later calls
     * return the cached view, but a cached null is looked up again, because get returns null for
     * it just as for a missing key.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for this activity, after checking that every argument is
         * non-null, and stores the three ids under the extra keys that onCreate reads.
         */
        public final Intent createIntent(Context context, String pdfOwnhdlclnId, String pdfLipseqNo, String pdfAppcopNo) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(pdfOwnhdlclnId, "pdfOwnhdlclnId");
            Intrinsics.checkParameterIsNotNull(pdfLipseqNo, "pdfLipseqNo");
            Intrinsics.checkParameterIsNotNull(pdfAppcopNo, "pdfAppcopNo");

            Intent intent = new Intent(context, CalroviaDetailPdfPreviewActivity.class);
            intent.putExtra("ownhdlcln_id", pdfOwnhdlclnId);
            intent.putExtra("lipseq_no", pdfLipseqNo);
            intent.putExtra("appcop_no", pdfAppcopNo);

            return intent;
        }

    }
}

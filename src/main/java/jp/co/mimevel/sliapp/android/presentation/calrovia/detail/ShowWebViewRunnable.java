/*
 * Runnable that reveals the detail web view, then tells the presenter its load has completed.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.webkit.WebView;
import android.view.View;

import app.resources.ViewIds;

final class ShowWebViewRunnable implements Runnable {
    final CalroviaDetailActivity activity;

    ShowWebViewRunnable(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Looked up through the activity's view cache on each run.
        WebView webview = (WebView) activity.findViewCached(ViewIds.calroviaDetailWebView);
        // 0 is View.VISIBLE; the web view is shown before the presenter's webViewLoadCompleted() runs.
        webview.setVisibility(View.VISIBLE);
        CalroviaDetailActivity.getCalroviaDetailPresenter(activity).webViewLoadCompleted();
    }
}

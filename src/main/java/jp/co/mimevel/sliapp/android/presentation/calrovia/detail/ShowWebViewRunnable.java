package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.webkit.WebView;

import app.resources.ViewIds;

final class ShowWebViewRunnable implements Runnable {
    final CalroviaDetailActivity activity;

    ShowWebViewRunnable(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebView webview = (WebView) activity.findViewCached(ViewIds.calroviaDetailWebView);
        // 0 is View.VISIBLE; the web view is shown before the presenter's webViewLoadCompleted() runs.
        webview.setVisibility(0);
        CalroviaDetailActivity.getCalroviaDetailPresenter(activity).webViewLoadCompleted();
    }
}

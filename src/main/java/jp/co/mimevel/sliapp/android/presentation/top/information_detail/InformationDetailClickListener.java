/*
 * Back-button listener for InformationDetailActivity. Each click, from whatever view, goes to the
 * presenter's backButtonClicked, which calls goBack2 only while the presenter's view is set.
 */
package jp.co.mimevel.sliapp.android.presentation.top.information_detail;

import android.view.View;

final class InformationDetailClickListener implements View.OnClickListener {
    final InformationDetailActivity activity;

    @Override
    public final void onClick(View view) {
        InformationDetailActivity.getPresenter(activity).backButtonClicked();
    }

    InformationDetailClickListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }
}

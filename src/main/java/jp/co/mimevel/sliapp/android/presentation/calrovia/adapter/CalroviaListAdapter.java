/*
 * Supplies the rows of a RecyclerView whose content is owned by a CalroviaListPresenter. The
 * adapter only inflates item views and reports the item count; binding a row is handed to the
 * presenter together with its ViewHolder. The ViewHolder implements the presenter's
 * CalroviaItemView, so the presenter fills each row through showCalrovia.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.plan.PlanData;
import app.presentation.click.ViewExtensionsKt;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.calrovia.CalroviaListPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * ライプスリストのAdapter
 * Rows are bound by the presenter, which owns the list.
 */
public final class CalroviaListAdapter extends RecyclerView.Adapter<CalroviaListAdapter.ViewHolder> {
    /**
     * Source of both the row count and the row binding, so the adapter holds no list of its own.
     */
    private final CalroviaListPresenter presenter;

    public CalroviaListAdapter(CalroviaListPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calrovia_list, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Passes the holder, typed as a CalroviaItemView, so the presenter can pick the item at
        // position and push it into the row.
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Read on every call, so a change to the presenter's items shows once the adapter is
        // notified, with no copy to keep in sync.
        return presenter.getCalroviaListModule().getItems().size();
    }

    /**
     * Static accessor that returns the presenter of the given adapter.
     */
    public static final CalroviaListPresenter access$getPresenter$p(CalroviaListAdapter $this) {
        return $this.presenter;
    }

    /**
     * 1件分のView
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements CalroviaListPresenter.CalroviaItemView {
        /**
         * The adapter this holder was created by; onCreateViewHolder always passes itself.
         */
        final CalroviaListAdapter this$0;

        public ViewHolder(CalroviaListAdapter adapter, View view) {
            super(view);
            this.this$0 = adapter;
        }

        @Override
        public void showCalrovia(PlanData calrovia) {
            Intrinsics.checkParameterIsNotNull(calrovia, "calrovia");
            TextView titleView = (TextView) itemView.findViewById(R.id.calroviaItemCountTextView);
            titleView.setText(calrovia.getPlatformEp());
            TextView timeView = (TextView) itemView.findViewById(R.id.calroviaItemTimeTextView);
            timeView.setText(calrovia.getAppcopTsDisplay());
            // The bubble marks a plan not yet confirmed
            View bubble = itemView.findViewById(R.id.calroviaItemBubble);
            bubble.setVisibility(calrovia.getSelected() ? View.GONE : View.VISIBLE);
            // A new listener bound to this row's plan is set on every bind, so a recycled view
            // never reports the plan it showed before.
            ViewExtensionsKt.setSafeOnClickListener(itemView, new CalroviaItemClickListener(this, calrovia));
        }
    }
}

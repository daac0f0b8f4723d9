/*
 * Feeds a RecyclerView from a list of LinkContents that the adapter owns. setData replaces that
 * list's contents and asks for a full rebind, while getItemCount and onBindViewHolder both read
 * the same list, so rows always reflect the last setData. Each ViewHolder fills its row from one
 * item and installs an ItemClickListener built from the holder and that item through
 * setSafeOnClickListener. access$getListener$p gives code outside the class the stored listener.
 */
package jp.co.mimevel.sliapp.android.presentation.top.information_detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.info.LinkContents;
import app.presentation.click.ViewExtensionsKt;
import app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter of the information list on the top screen. Each row shows the item's title, its publish
 * date and a "new" mark, and hands a click to the listener with the item's link contents.
 */
public final class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    /**
     * setData copies elements into this list rather than keeping the caller's list, so later
     * changes to the passed list do not reach the adapter without another setData.
     */
    private final List<LinkContents> informationList;

    public InformationAdapter(OnItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        this.informationList = new ArrayList<>();
    }

    /**
     * Static accessor that returns the private listener to code outside the class.
     */
    public static final OnItemClickListener access$getListener$p(InformationAdapter adapter) {
        return adapter.listener;
    }

    public final void setData(List<LinkContents> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Clearing before adding makes this a full replacement; an empty list leaves zero rows.
        informationList.clear();
        informationList.addAll(data);
        // No per-item change is tracked, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return informationList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing parent keeps the
        // layout params declared in the row XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_information, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView supplies a position from 0 to getItemCount() - 1 for the current list.
        holder.bind(informationList.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(LinkContents linkContents);
    }

    /**
     * Row of the list; this$0 is the adapter the row belongs to.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final InformationAdapter this$0;

        public ViewHolder(InformationAdapter adapter, View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.this$0 = adapter;
        }

        public final void bind(LinkContents linkContents) {
            Intrinsics.checkParameterIsNotNull(linkContents, "linkContents");
            // LinkContents keeps the item's title as its description and the publish date as its
            // label.
            ((TextView) itemView.findViewById(R.id.informationTitleTextView)).setText(TextUtil.toStringOrEmpty(linkContents.getDescription()));
            ((TextView) itemView.findViewById(R.id.informationTimeTextView)).setText(TextUtil.toStringOrEmpty(linkContents.getLabel()));
            // The new mark shows only when getExternal() is exactly TRUE; false and null both hide
            // it, and GONE also removes its space.
            itemView.findViewById(R.id.informationNewImg).setVisibility(Boolean.TRUE.equals(linkContents.getExternal()) ? View.VISIBLE : View.GONE);
            // Set on every bind, so a recycled row opens the item it now shows, not the one it
            // showed before.
            ViewExtensionsKt.setSafeOnClickListener(itemView.findViewById(R.id.informationItemLinearLayout), new ItemClickListener(this, linkContents));
        }
    }
}

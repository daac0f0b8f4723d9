/*
 * Adapter that holds no data of its own. The row count comes from the presenter's topic list
 * module, and binding goes to presenter.onBindViewHolder, which gets the holder typed as
 * TopicPresenter.TopicItemView, whose bind is implemented below. That bind resets the thumbnail
 * area, then either shows the no-image text or starts a thumbnail load through the presenter with
 * a BitmapImageCallback for the row's ImageView, and installs a click handler for the topic. A
 * change to the presenter's list therefore needs a notify call from outside, such as
 * TopicActivity's notifyDataSetChanged.
 */
package jp.co.mimevel.sliapp.android.presentation.topic.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.info.Topic;
import app.presentation.click.ViewExtensionsKt;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.topic.TopicPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter of the topic list. Rows are bound through the presenter; a row with a file serial number
 * loads its thumbnail, one without shows the no-image text.
 */
public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private final TopicPresenter presenter;
    private final OnTopicClickListener clickListener;

    public TopicAdapter(TopicPresenter presenter, OnTopicClickListener clickListener) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.presenter = presenter;
        this.clickListener = clickListener;
    }

    /**
     * Static accessor that returns the private click listener to code outside the class.
     */
    public static final OnTopicClickListener getClickListener(TopicAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public int getItemCount() {
        // Read from the presenter on each call, so the count follows whatever list it holds at
        // that moment; the module and its data list must be non-null or this throws.
        return presenter.getTopicListModule().getDataList().size();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new TopicViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Both the position and the holder go to the presenter, which decides what the row shows.
        presenter.onBindViewHolder(holder, position);
    }

    public interface OnTopicClickListener {
        void onTopicClick(Topic topic);
    }

    /**
     * Row of the list; this$0 is the adapter the row belongs to.
     */
    public static final class TopicViewHolder extends RecyclerView.ViewHolder implements TopicPresenter.TopicItemView {
        final TopicAdapter this$0;

        public TopicViewHolder(TopicAdapter adapter, View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.this$0 = adapter;
        }

        @Override
        public void bind(Topic topic) {
            Intrinsics.checkParameterIsNotNull(topic, "topic");
            ((TextView) itemView.findViewById(R.id.topicTitleText)).setText(topic.getTopicTitle());
            ((TextView) itemView.findViewById(R.id.topicDetailText)).setText(topic.getTopicContents());
            ImageView thumbnail = (ImageView) itemView.findViewById(R.id.topicThumbnail);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.topicThumbnailProgressBar);
            TextView description = (TextView) itemView.findViewById(R.id.topicThumbnailDescription);
            // A recycled row starts again from the loading look.
            thumbnail.setImageDrawable(null);
            // The loading color stays as the background until a bitmap is set or the no-image text
            // is shown.
            thumbnail.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.topicThumbnailLoading));
            String fileSerialNo = topic.getFileSerialNo();
            // Null and zero length are treated alike: there is no file to fetch, so no load
            // starts.
            if (fileSerialNo == null || fileSerialNo.length() == 0) {
                // INVISIBLE hides the spinner but keeps its space, so the row layout does not
                // shift between the two cases.
                progressBar.setVisibility(View.INVISIBLE);
                description.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                description.setVisibility(View.INVISIBLE);
                // Every bind of a row with a file starts a new load, so scrolling a row back into
                // view requests its thumbnail again.
                this$0.presenter.loadTopicThumbnail(topic, progressBar, description, new BitmapImageCallback(this, thumbnail));
            }
            // Replaced on every bind, so a recycled row opens the topic it currently shows.
            ViewExtensionsKt.setSafeOnClickListener(itemView.findViewById(R.id.topicItemLayout), new TopicItemClickHandler(this, topic));
        }
    }
}

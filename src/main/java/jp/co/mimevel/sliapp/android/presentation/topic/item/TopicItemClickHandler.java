/*
 * Turns a click on a topic row into a call on the owning adapter's click listener, passing along
 * the Topic captured at construction. The clicked View only has to pass the non-null check; the
 * handler does not otherwise use it.
 */
package jp.co.mimevel.sliapp.android.presentation.topic.item;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.info.Topic;

final class TopicItemClickHandler extends Lambda implements Function1 {
    final Topic topic;
    final TopicAdapter.TopicViewHolder viewHolder;

    TopicItemClickHandler(TopicAdapter.TopicViewHolder topicViewHolder, Topic topic) {
        super(1);
        this.viewHolder = topicViewHolder;
        this.topic = topic;
    }

    public final void handleClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        // this$0 is the adapter that owns the view holder
        TopicAdapter.getClickListener(this.viewHolder.this$0).onTopicClick(this.topic);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast means the function must be invoked with a View. Its result is always Unit.
        handleClick((View) p1);
        return Unit.INSTANCE;
    }
}

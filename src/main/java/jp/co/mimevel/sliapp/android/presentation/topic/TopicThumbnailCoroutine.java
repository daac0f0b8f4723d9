/*
 * Carries one thumbnail request into a coroutine. The constructor captures the presenter, the
 * topic, the row's progress bar and description text, and the callback that takes the loaded
 * Bitmap. invoke passes all of them with the continuation to LoadThumbnailCoroutine and returns
 * its result unchanged.
 */
package jp.co.mimevel.sliapp.android.presentation.topic;

import android.graphics.Bitmap;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.info.Topic;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by TopicPresenter.loadTopicThumbnail: runs LoadThumbnailCoroutine for one
 * topic row.
 */
final class TopicThumbnailCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final TopicPresenter presenter;
    final Topic topic;
    final Function1<? super Bitmap, Unit> onBitmapLoaded;
    final ProgressBar progressBar;
    final TextView thumbnailDescription;

    TopicThumbnailCoroutine(TopicPresenter presenter, Topic topic, Function1<? super Bitmap, Unit> onBitmapLoaded, ProgressBar progressBar, TextView thumbnailDescription, Continuation<? super Unit> completion) {
        this.presenter = presenter;
        this.topic = topic;
        this.onBitmapLoaded = onBitmapLoaded;
        this.progressBar = progressBar;
        this.thumbnailDescription = thumbnailDescription;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope argument is not used; every captured value goes on unchanged.
        return LoadThumbnailCoroutineKt.LoadThumbnailCoroutine(presenter, topic, onBitmapLoaded, progressBar, thumbnailDescription, continuation);
    }
}

/*
 * Lets a coroutine launcher run the topic load of TopicPresenter: the presenter captured at
 * construction is passed with the continuation to LoadTopicsCoroutine, and that result is returned
 * as is.
 */
package jp.co.mimevel.sliapp.android.presentation.topic;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by TopicPresenter.loadData: runs LoadTopicsCoroutine for the presenter.
 */
final class LoadDataCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final TopicPresenter presenter;

    LoadDataCoroutine(TopicPresenter presenter, Continuation<? super Unit> completion) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope argument is not used.
        return LoadTopicsCoroutineKt.LoadTopicsCoroutine(presenter, continuation);
    }
}

/*
 * Passes topic list requests to the data source given at construction, after rejecting a null key.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TopicServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class TopicListUseCase {
    private TopicListDataSource topicListDataSource;

    public TopicListUseCase(TopicListDataSource topicListDataSource) {
        Intrinsics.checkParameterIsNotNull(topicListDataSource, "topicListDataSource");
        this.topicListDataSource = topicListDataSource;
    }

    public final ResponseServerEntity<TopicServerEntity> fetchTopicList(String rvlpAppetrSt) {
        // The argument is checked before the data source is called, so a null never reaches it. An
        // empty string is passed through. The response returns unchanged.
        Intrinsics.checkParameterIsNotNull(rvlpAppetrSt, "rvlpAppetrSt");
        return topicListDataSource.fetchTopicList(rvlpAppetrSt);
    }
}

/*
 * Declares the fetch of the topic list, which takes one string argument and returns a server
 * response entity.
 */
package app.domain.datasource;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TopicServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface TopicListDataSource {
    public abstract ResponseServerEntity<TopicServerEntity> fetchTopicList(String rvlpAppetrSt);
}

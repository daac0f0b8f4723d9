/*
 * Fetches topics for a given token from the repository, throws ApiException2 on a server error
 * code, and maps each server topic into a TopicEntity.
 */
package app.domain.usecase;

import app.domain.datasource.TopicListUseCase;
import app.entity.TopicEntity;
import app.mapper.entity.TopicEntityMapper;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TopicServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class TopicUseCase {
    private final TopicListUseCase repository;

    public TopicUseCase(TopicListUseCase topicRepository) {
        Intrinsics.checkParameterIsNotNull(topicRepository, "topicRepository");

        this.repository = topicRepository;

    }

    /**
     * rvlpAppEtrS must be non-null. The result is a new list in server order, empty when the
     * server sends no list.
     */
    public final List<TopicEntity> getTopicList(String rvlpAppEtrS) throws ApiException2 {
        Intrinsics.checkParameterIsNotNull(rvlpAppEtrS, "rvlpAppEtrS");

        ResponseServerEntity<TopicServerEntity> result = repository.fetchTopicList(rvlpAppEtrS);

        // Both a false success flag and a non-null error code are needed to throw; other failures
        // continue to mapping.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

        ArrayList<TopicEntity> topicList = new ArrayList<>();
        List<TopicServerEntity> topicServerEntityList = result.getResult();

        if (topicServerEntityList != null) {
            for (TopicServerEntity topicServerEntity : topicServerEntityList) {
                // A separate mapper instance is created for each element, so no mapper state
                // carries over from one topic to the next.
                topicList.add(new TopicEntityMapper().map(topicServerEntity));
            }
        }
        return topicList;
    }
}

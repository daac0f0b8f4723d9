/*
 * Copies a TopicServerEntity into a TopicEntity, keeping six fields and converting none.
 */
package app.mapper.entity;

import app.entity.TopicEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TopicServerEntity;

public final class TopicEntityMapper {
    public TopicEntityMapper() {
        super();

    }

    public final TopicEntity map(TopicServerEntity topicServerEntity) {
        Intrinsics.checkParameterIsNotNull(topicServerEntity, "topicServerEntity");
        // Positional order: id, title, outer URL, thumbnail name, file serial number, then
        // contents.
        return new TopicEntity(topicServerEntity.getId(), topicServerEntity.getTopicTitle(),
                topicServerEntity.getOuterURL(), topicServerEntity.getThumbnailName(),
                topicServerEntity.getFileSerialNo(), topicServerEntity.getTopicContents());
    }
}

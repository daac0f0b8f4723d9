/*
 * Converts a list of TopicEntity into a TopicList by copying each entity's six fields into a new
 * Topic. The output keeps input order and has one Topic per entity.
 */
package app.model.info;

import app.entity.TopicEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TopicListMapper {

    public final TopicList toTopicList(List<TopicEntity> topicListEntityList) {
        Intrinsics.checkParameterIsNotNull(topicListEntityList, "topicListEntityList");
        List<Topic> dataList = new ArrayList<>();

        // An empty input yields an empty TopicList; a null element fails at getId, and the Topic
        // constructor re-checks title, link and contents for null.
        for (TopicEntity topicEntity : topicListEntityList) {
            int id = topicEntity.getId();
            String topicTitle = topicEntity.getTopicTitle();
            String outerURL = topicEntity.getOuterURL();
            String thumbnailName = topicEntity.getThumbnailName();
            String fileSerialNo = topicEntity.getFileSerialNo();
            String topicContents = topicEntity.getTopicContents();
            Topic item = new Topic(id, topicTitle, outerURL, thumbnailName, fileSerialNo, topicContents);
            dataList.add(item);
        }

        return new TopicList(dataList);
    }
}

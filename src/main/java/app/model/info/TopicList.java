/*
 * Holds a required list of Topic objects, returned by reference; TopicListMapper is one place that
 * builds it.
 */
package app.model.info;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TopicList {
    private final List<Topic> dataList;


    public TopicList(List<Topic> dataList) {
        Intrinsics.checkParameterIsNotNull(dataList, "dataList");
        this.dataList = dataList;
    }

    public final List<Topic> getDataList() {
        return this.dataList;
    }
}

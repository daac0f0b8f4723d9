package app.model.info;

import e.f.b.k;

import java.util.List;

public final class TopicList {
    private final List<Topic> dataList;


    public TopicList(List<Topic> dataList) {
        k.b(dataList, "dataList");
        // Stored without copying; only null is rejected.
        this.dataList = dataList;
    }

    public final List<Topic> getDataList() {
        return this.dataList;
    }
}

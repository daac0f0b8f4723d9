/*
 * Immutable request holding one rvlpAppetrSt string for the topic list call; the value is stored
 * as given and returned unchanged by its getter.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity;


/**
 * トピック一覧取得のリクエスト
 */
public final class TopicListRequestEntity {

    private final String rvlpAppetrSt;

    public TopicListRequestEntity(final String rvlpAppetrSt) {
        this.rvlpAppetrSt = rvlpAppetrSt;
    }

    public final String getRvlpAppetrSt() {
        return this.rvlpAppetrSt;
    }

    @Override
    public String toString() {
        return "TopicListRequestEntity(rvlpAppetrSt=" + this.rvlpAppetrSt + ")";
    }
}

package app.plan;

import kotlin.jvm.internal.Intrinsics;

/**
 * プラングラフ用データクラス
 *
 * @property graphType グラフの種類
 * @property content プラングラフ内容
 * @property ownerId APP クライアント ID
 * @property sequence 表示順
 * @property applicationNo APP コンテンツ番号
 * @property pinned 固定済みフラグ
 * @property visible 表示フラグ
 * @property locked ロックフラグ
 * @property url URL
 * @property jsonString APPのJSON文字列
 * @property shared 共有フラグ
 *
 */
public final class PlanGraph {
    /**
     * graphType, pinned, visible, locked, url and jsonString can change after construction;
     * content, ownerId, sequence, applicationNo and shared cannot.
     */
    private GraphType graphType;
    private final String content;
    private final String ownerId;
    private final int sequence;
    private final String applicationNo;
    private boolean pinned;
    private boolean visible;
    private boolean locked;
    private String url;
    private String jsonString;
    /**
     * The sharing flag is final and has no setter, unlike the lock, visibility and pin flags.
     */
    private final boolean shared;

    /**
     * ownhdlclnId is stored as ownerId and appcopNo as applicationNo.
     */
    public PlanGraph(
            GraphType graphType,
            String content,
            String ownhdlclnId,
            int sequence,
            String appcopNo,
            boolean pinned,
            boolean visible,
            boolean locked,
            String url,
            String jsonString,
            boolean shared
    ) {
        // Every reference argument must be non-null, and the setters keep that rule, so graphType,
        // url and jsonString are never null.
        Intrinsics.checkParameterIsNotNull(graphType, "graphType");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
        this.graphType = graphType;
        this.content = content;
        this.ownerId = ownhdlclnId;
        this.sequence = sequence;
        this.applicationNo = appcopNo;
        this.pinned = pinned;
        this.visible = visible;
        this.locked = locked;
        this.url = url;
        this.jsonString = jsonString;
        this.shared = shared;
    }

    /**
     * APP コンテンツ番号を取得する
     *
     * @return applicationNo APP コンテンツ番号
     */
    public final String getApplicationNo() {
        return applicationNo;
    }

    /**
     * グラフタイプを設定する
     *
     * @param setGraphType グラフの種類
     * @return なし
     */
    public final void setGraphType(GraphType setGraphType) {
        // The "<set-?>" label is the name shown in the exception message when null is passed.
        Intrinsics.checkParameterIsNotNull(setGraphType, "<set-?>");
        this.graphType = setGraphType;
    }

    /**
     * APPのJSON文字列を設定する
     *
     * @param setJson APPのJSON文字列
     * @return なし
     */
    public final void setJsonString(String setJson) {
        // Rejects null; an empty string is accepted.
        Intrinsics.checkParameterIsNotNull(setJson, "<set-?>");
        this.jsonString = setJson;
    }

    /**
     * ロック状態を設定する
     *
     * @param setLocked グラフのロック状態 true=ロック false=ロック解除
     * @return なし
     */
    public final void setLocked(boolean setLocked) {
        this.locked = setLocked;
    }

    /**
     * URL文字列を設定する
     *
     * @param setUrl グラフのURL
     * @return なし
     */
    public final void setUrl(String setUrl) {
        // Rejects null with the same "<set-?>" label as the other setters.
        Intrinsics.checkParameterIsNotNull(setUrl, "<set-?>");
        this.url = setUrl;
    }

    /**
     * 表示状態を設定する
     *
     * @param setVisible グラフの表示有無 true=表示 false=非表示
     * @return なし
     */
    public final void setVisible(boolean setVisible) {
        this.visible = setVisible;
    }

    /**
     * ロック状態を取得する
     *
     * @return locked ロック状態
     */
    public final boolean getLocked() {
        return locked;
    }

    /**
     * 固定状態を設定する
     *
     * @param setPinned 固定判定 true=固定 false=非固定
     * @return なし
     */
    public final void setPinned(boolean setPinned) {
        this.pinned = setPinned;
    }

    /**
     * 共有有効フラグを取得する
     *
     * @return shared 共有有効フラグ
     */
    public final boolean getShared() {
        return shared;
    }

    /**
     * プラングラフ内容を取得する
     *
     * @return content プラングラフ内容
     */
    public final String getContent() {
        return content;
    }

    /**
     * グラフタイプを取得する
     *
     * @return graphType グラフの種類
     */
    public final GraphType getGraphType() {
        return graphType;
    }

    /**
     * 表示状態を取得する
     *
     * @return visible 表示有無
     */
    public final boolean getVisible() {
        return visible;
    }

    /**
     * JSON文字列を取得する
     *
     * @return jsonString JSON文字列
     */
    public final String getJsonString() {
        return jsonString;
    }

    /**
     * 固定済みかを取得する
     *
     * @return pinned true=固定, false=非固定
     */
    public final boolean getPinned() {
        return pinned;
    }

    /**
     * 表示順を取得する
     *
     * @return sequence 表示順
     */
    public final int getSequence() {
        return sequence;
    }

    /**
     * APP クライアント ID を取得する
     *
     * @return ownerId APP クライアント ID
     */
    public final String getOwnerId() {
        return ownerId;
    }

    /**
     * URLを取得する
     *
     * @return url URL
     */
    public final String getUrl() {
        return url;
    }

}

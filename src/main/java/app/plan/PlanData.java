package app.plan;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * PlanList用データクラス
 *
 * @property ownerId APP クライアント ID
 * @property sequence 表示順
 * @property applicationNo APP コンテンツ番号
 * @property platformEp プラットフォーム上のエンドポイントアドレス
 * @property pinned 固定済みフラグ
 * @property enabled 有効フラグ
 * @property visible 表示フラグ
 * @property locked ロックフラグ
 * @property shared 共有フラグ
 * @property selected 選択されたプランの表示フラグ
 * @property appcopTsDisplay APP 登録年月日表示用
 * @property appcopTs APP 登録年月日
 * @property hdlId ハンドリンク ID
 */
public final class PlanData implements Serializable {
    /**
     * All fields are final, so the object cannot change once built; equals and hashCode are not
     * overridden, so instances compare by identity.
     */
    private final String ownerId;
    /**
     * The display order is stored as given; nothing here checks its range or that values are
     * unique across a list.
     */
    private final int sequence;
    private final String applicationNo;
    private final String platformEp;
    private final boolean pinned;
    private final boolean enabled;
    private final boolean visible;
    private final boolean locked;
    private final boolean shared;
    private final boolean selected;
    /**
     * Both the display form and the raw registration value are stored, and nothing here keeps them
     * consistent with each other.
     */
    private final String appcopTsDisplay;
    private final String appcopTs;
    private final String hdlId;

    /**
     * Constructor parameter names differ from the fields: ownhdlclnId becomes ownerId, appcopNo
     * becomes applicationNo, plattlEp becomes platformEp.
     */
    public PlanData(
            String ownhdlclnId,
            int sequence,
            String appcopNo,
            String plattlEp,
            boolean pinned,
            boolean enabled,
            boolean visible,
            boolean locked,
            boolean shared,
            boolean selected,
            String appcopTsDisplay,
            String appcopTs,
            String hdlId
    ) {
        // Every String argument must be non-null; the check throws with the parameter name, and
        // the primitive arguments need no check.
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        Intrinsics.checkParameterIsNotNull(plattlEp, "plattlEp");
        Intrinsics.checkParameterIsNotNull(appcopTsDisplay, "appcopTsDisplay");
        Intrinsics.checkParameterIsNotNull(appcopTs, "appcopTs");
        Intrinsics.checkParameterIsNotNull(hdlId, "hdlId");
        this.ownerId = ownhdlclnId;
        this.sequence = sequence;
        this.applicationNo = appcopNo;
        this.platformEp = plattlEp;
        this.pinned = pinned;
        this.enabled = enabled;
        this.visible = visible;
        this.locked = locked;
        this.shared = shared;
        this.selected = selected;
        this.appcopTsDisplay = appcopTsDisplay;
        this.appcopTs = appcopTs;
        this.hdlId = hdlId;
    }

    /**
     * APP コンテンツ番号を取得する
     *
     * @return appcopNo APP コンテンツ番号
     */
    public final String getApplicationNo() {
        return applicationNo;
    }

    /**
     * APP 登録年月日を取得する
     *
     * @return appcopTsDisplay APP 登録年月日
     */
    public final String getAppcopTsDisplay() {
        return appcopTsDisplay;
    }

    /**
     * 選択されたプランのフラグを取得する
     *
     * @return selected 選択されたプランのフラグ
     */
    public final boolean getSelected() {
        return selected;
    }

    /**
     * 選択されたプランの共有フラグを取得する
     *
     * @return shared 共有フラグ
     */
    public final boolean getShared() {
        return shared;
    }

    /**
     * 選択されたプランのロックフラグを取得する
     *
     * @return locked ロックフラグ
     */
    public final boolean getLocked() {
        return locked;
    }

    /**
     * 選択されたプランの表示フラグを取得する
     *
     * @return visible 表示フラグ
     */
    public final boolean getVisible() {
        return visible;
    }

    /**
     * 選択されたプランの有効フラグを取得する
     *
     * @return enabled 有効フラグ
     */
    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * ハンドリンク ID を取得する
     *
     * @return hdlId ハンドリンク ID
     */
    public final String getHdlId() {
        return hdlId;
    }

    /**
     * 固定済みかを取得する
     *
     * @return Boolean true=固定, false=非固定
     */
    public final boolean getPinned() {
        return pinned;
    }

    /**
     * 表示順を取得する
     *
     * @return Int 表示順
     */
    public final int getSequence() {
        return sequence;
    }

    /**
     * APP クライアント ID を取得する
     *
     * @return String APP クライアント ID
     */
    public final String getOwnerId() {
        return ownerId;
    }

    /**
     * プラットフォーム上のエンドポイントアドレスを取得する
     *
     * @return String プラットフォーム上のエンドポイントアドレス
     */
    public final String getPlatformEp() {
        return platformEp;
    }
}

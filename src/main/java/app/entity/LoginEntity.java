/*
 * Login result record: thirteen nullable or primitive values fixed by the constructor, plus three
 * service settings that start null and are filled later by setServiceSettings. Equality, hashing
 * and toString cover only the thirteen constructor values. Calling setServiceSettings therefore
 * changes neither equals nor hashCode, and an entity already in a hash set stays findable. Every
 * field has a getter, and nothing here checks for null.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/** 顧客ログイン */
public final class LoginEntity {

    /** 顧客名称 */
    @Nullable private final String cstNm;

    /** 顧客名称フリガナ */
    @Nullable private final String cstNmKana;

    /**
     * pcm, mbm and the other short-named strings are stored exactly as passed; no format is
     * enforced.
     */
    @Nullable private final String pcm;

    @Nullable private final String mbm;

    /** ユーザID */
    @Nullable private final String usrId;

    /** アプリクライアントID */
    @Nullable private final String appClnId;

    @Nullable private final String appMilAd;

    /**
     * These flags are held as String rather than boolean. Nothing here converts them, so callers
     * compare the text themselves, and null is a third state.
     */
    @Nullable private final String senSudFg;

    @Nullable private final String csmWebFg;

    @Nullable private final String hdliclId;

    /**
     * Not final, but in this class only the constructor assigns it.
     */
    @Nullable private Boolean modelChangeFg;

    @Nullable private final String appEtrST;

    /**
     * Primitive, so never null. In hashCode it adds 1 for true and 0 for false, unlike the boxed
     * modelChangeFg, whose Boolean hash is 1231 or 1237.
     */
    private final boolean askDoctorsUseFlg;

    /** BOT 向け Subscription と notificationHub の接続設定 (ログイン情報へ引き継ぐ) */
    @Nullable private String botSubscription;
    /**
     * Like botSubscription, null until setServiceSettings runs.
     */
    @Nullable private String notificationHubPath;
    @Nullable private String notificationHubConnectionString;

    /**
     * Sets only the thirteen login values; the three service settings stay null until
     * setServiceSettings is called.
     */
    public LoginEntity(@Nullable final String cstNm,
                       @Nullable final String cstNmKana,
                       @Nullable final String pcm,
                       @Nullable final String mbm,
                       @Nullable final String usrId,
                       @Nullable final String appClnId,
                       @Nullable final String appMilAd,
                       @Nullable final String senSudFg,
                       @Nullable final String csmWebFg,
                       @Nullable final String hdliclId,
                       @Nullable final Boolean modelChangeFg,
                       @Nullable final String appEtrST,
                       final boolean askDoctorsUseFlg) {
        this.cstNm = cstNm;
        this.cstNmKana = cstNmKana;
        this.pcm = pcm;
        this.mbm = mbm;
        this.usrId = usrId;
        this.appClnId = appClnId;
        this.appMilAd = appMilAd;
        this.senSudFg = senSudFg;
        this.csmWebFg = csmWebFg;
        this.hdliclId = hdliclId;
        this.modelChangeFg = modelChangeFg;
        this.appEtrST = appEtrST;
        this.askDoctorsUseFlg = askDoctorsUseFlg;
    }

    @Nullable
    public final String getAppClnId() {
        return this.appClnId;
    }

    @Nullable
    public final String getAppEtrST() {
        return this.appEtrST;
    }

    @Nullable
    public final String getAppMilAd() {
        return this.appMilAd;
    }

    public final boolean getAskDoctorsUseFlg() {
        return this.askDoctorsUseFlg;
    }

    /**
     * Overwrites all three service settings together; passing null for one clears it, and a later
     * call replaces every earlier value.
     */
    public final void setServiceSettings(@Nullable final String botSubscription,
                                         @Nullable final String notificationHubPath,
                                         @Nullable final String notificationHubConnectionString) {
        this.botSubscription = botSubscription;
        this.notificationHubPath = notificationHubPath;
        this.notificationHubConnectionString = notificationHubConnectionString;
    }

    /**
     * Returns null until setServiceSettings has been called with a non-null value.
     */
    @Nullable
    public final String getBotSubscription() {
        return this.botSubscription;
    }

    @Nullable
    public final String getNotificationHubPath() {
        return this.notificationHubPath;
    }

    /**
     * Same lifecycle as the other two settings; toString does not print it.
     */
    @Nullable
    public final String getNotificationHubConnectionString() {
        return this.notificationHubConnectionString;
    }

    @Nullable
    public final String getCsmWebFg() {
        return this.csmWebFg;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // Compares the twelve reference fields with null-safe Intrinsics.areEqual and
            // askDoctorsUseFlg with ==. The three service settings are not compared, so two logins
            // differing only there are equal.
            return other instanceof LoginEntity
                    && Intrinsics.areEqual(this.cstNm, ((LoginEntity) other).cstNm)
                    && Intrinsics.areEqual(this.cstNmKana, ((LoginEntity) other).cstNmKana)
                    && Intrinsics.areEqual(this.pcm, ((LoginEntity) other).pcm)
                    && Intrinsics.areEqual(this.mbm, ((LoginEntity) other).mbm)
                    && Intrinsics.areEqual(this.usrId, ((LoginEntity) other).usrId)
                    && Intrinsics.areEqual(this.appClnId, ((LoginEntity) other).appClnId)
                    && Intrinsics.areEqual(this.appMilAd, ((LoginEntity) other).appMilAd)
                    && Intrinsics.areEqual(this.senSudFg, ((LoginEntity) other).senSudFg)
                    && Intrinsics.areEqual(this.csmWebFg, ((LoginEntity) other).csmWebFg)
                    && Intrinsics.areEqual(this.hdliclId, ((LoginEntity) other).hdliclId)
                    && Intrinsics.areEqual(this.modelChangeFg, ((LoginEntity) other).modelChangeFg)
                    && Intrinsics.areEqual(this.appEtrST, ((LoginEntity) other).appEtrST)
                    && this.askDoctorsUseFlg == ((LoginEntity) other).askDoctorsUseFlg;
        }
        return true;
    }

    @Nullable
    public final String getCstNm() {
        return this.cstNm;
    }

    @Nullable
    public final String getCstNmKana() {
        return this.cstNmKana;
    }

    @Nullable
    public final String getHdliclId() {
        return this.hdliclId;
    }

    @Override
    public int hashCode() {
        // Folds the thirteen constructor values in declaration order as h = 31 * h + h(field),
        // with null as 0, so cstNm is scaled by 31 to the twelfth power. With every reference null
        // and askDoctorsUseFlg true the hash is 1; with only modelChangeFg true it is 1231 * 961 =
        // 1182991.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (this.cstNm != null ? this.cstNm.hashCode() : 0)
                + (this.cstNmKana != null ? this.cstNmKana.hashCode() : 0))
                + (this.pcm != null ? this.pcm.hashCode() : 0))
                + (this.mbm != null ? this.mbm.hashCode() : 0))
                + (this.usrId != null ? this.usrId.hashCode() : 0))
                + (this.appClnId != null ? this.appClnId.hashCode() : 0))
                + (this.appMilAd != null ? this.appMilAd.hashCode() : 0))
                + (this.senSudFg != null ? this.senSudFg.hashCode() : 0))
                + (this.csmWebFg != null ? this.csmWebFg.hashCode() : 0))
                + (this.hdliclId != null ? this.hdliclId.hashCode() : 0))
                + (this.modelChangeFg != null ? this.modelChangeFg.hashCode() : 0))
                + (this.appEtrST != null ? this.appEtrST.hashCode() : 0))
                + (this.askDoctorsUseFlg ? 1 : 0);
    }

    @Nullable
    public final String getMbm() {
        return this.mbm;
    }

    @Nullable
    public final Boolean getModelChangeFg() {
        return this.modelChangeFg;
    }

    @Nullable
    public final String getPcm() {
        return this.pcm;
    }

    @Nullable
    public final String getSenSudFg() {
        return this.senSudFg;
    }

    @Nullable
    public final String getUsrId() {
        return this.usrId;
    }

    @Override
    public String toString() {
        // Prints the thirteen constructor values, including names and usrId, but not the three
        // service settings.
        return "LoginEntity(cstNm=" + this.cstNm
                + ", cstNmKana=" + this.cstNmKana
                + ", pcm=" + this.pcm
                + ", mbm=" + this.mbm
                + ", usrId=" + this.usrId
                + ", appClnId=" + this.appClnId
                + ", appMilAd=" + this.appMilAd
                + ", senSudFg=" + this.senSudFg
                + ", csmWebFg=" + this.csmWebFg
                + ", hdliclId=" + this.hdliclId
                + ", modelChangeFg=" + this.modelChangeFg
                + ", appEtrST=" + this.appEtrST
                + ", askDoctorsUseFlg=" + this.askDoctorsUseFlg + ")";
    }
}

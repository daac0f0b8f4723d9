/*
 * Customer information returned by login. Thirteen final fields are set once by the constructor
 * and read through getters. Four further fields for chat and push settings are neither final nor
 * set by the constructor, and the class has no setters for them, so they stay null unless assigned
 * by other means. toString covers only the thirteen constructor fields.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.authentication;


/**
 * ログイン結果の顧客情報
 */
public final class LoginServerEntity {

    private final String cstNm;

    private final String cstNmKana;

    private final String pcm;

    private final String mbm;

    private final String usrId;

    private final String appClnId;

    private final String appMilAd;

    /**
     * Flags such as senSudFg and csmWebFg are Strings, not booleans, so callers compare them as
     * text; the class does not restrict their values.
     */
    private final String senSudFg;

    private final String csmWebFg;

    private final String hdliclId;

    /**
     * This is a boxed Boolean and can be null. ResetPasswordCustomerCheckServerEntity keeps a flag
     * of the same name as a primitive boolean, so copying from this one into that one needs a null
     * check.
     */
    private final Boolean modelChangeFg;

    private final String appEtrST;

    /**
     * This is also a boxed Boolean, so if (getAskDoctorsUseFlg()) throws NullPointerException when
     * the value is null.
     */
    private final Boolean askDoctorsUseFlg;

    // チャット (BOT) と Push 通知の接続設定
    private String botSubscription;

    /**
     * Like botSubscription, this field is private and has no setter, so only code inside this
     * class or reflection can assign it; the constructor leaves it null.
     */
    private String aplToken;

    private String notificationHubPath;

    private String notificationHubConnectionString;

    public LoginServerEntity(final String cstNm,
                             final String cstNmKana,
                             final String pcm,
                             final String mbm,
                             final String usrId,
                             final String appClnId,
                             final String appMilAd,
                             final String senSudFg,
                             final String csmWebFg,
                             final String hdliclId,
                             final Boolean modelChangeFg,
                             final String appEtrST,
                             final Boolean askDoctorsUseFlg) {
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

    public final String getCstNm() {
        return this.cstNm;
    }

    public final String getCstNmKana() {
        return this.cstNmKana;
    }

    public final String getPcm() {
        return this.pcm;
    }

    public final String getMbm() {
        return this.mbm;
    }

    public final String getUsrId() {
        return this.usrId;
    }

    public final String getAppClnId() {
        return this.appClnId;
    }

    public final String getAppMilAd() {
        return this.appMilAd;
    }

    public final String getSenSudFg() {
        return this.senSudFg;
    }

    public final String getCsmWebFg() {
        return this.csmWebFg;
    }

    public final String getHdliclId() {
        return this.hdliclId;
    }

    public final Boolean getModelChangeFg() {
        return this.modelChangeFg;
    }

    public final String getAppEtrST() {
        return this.appEtrST;
    }

    public final Boolean getAskDoctorsUseFlg() {
        return this.askDoctorsUseFlg;
    }

    /**
     * This returns null for an instance built only through the constructor, since nothing in the
     * class assigns botSubscription.
     */
    public final String getBotSubscription() {
        return this.botSubscription;
    }

    public final String getAplToken() {
        return this.aplToken;
    }

    public final String getNotificationHubPath() {
        return this.notificationHubPath;
    }

    public final String getNotificationHubConnectionString() {
        return this.notificationHubConnectionString;
    }

    @Override
    public String toString() {
        // The four connection fields are left out here, so logging an instance does not show
        // whether they were filled.
        return "LoginServerEntity(cstNm=" + this.cstNm + ", cstNmKana=" + this.cstNmKana + ", pcm=" + this.pcm + ", mbm=" + this.mbm + ", usrId=" + this.usrId + ", appClnId=" + this.appClnId + ", appMilAd=" + this.appMilAd + ", senSudFg=" + this.senSudFg + ", csmWebFg=" + this.csmWebFg + ", hdliclId=" + this.hdliclId + ", modelChangeFg=" + this.modelChangeFg + ", appEtrST=" + this.appEtrST + ", askDoctorsUseFlg=" + this.askDoctorsUseFlg + ")";
    }
}

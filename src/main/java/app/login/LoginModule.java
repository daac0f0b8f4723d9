/*
 * Holds the values for a logged-in user as one mutable object. Names, codes, user ID and client ID
 * are final and set once by the constructor. The mail address, chat room ID, subscription,
 * notification hub path and connection string, and the early-display flag can be replaced through
 * setters afterward. equals, hashCode and toString read every one of the seventeen fields, so any
 * setter call changes equality and the hash; avoid calling setters on an instance while it is a
 * key in a hash-based set or map.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

/**
 * ログイン情報の値を保持する
 *
 * @property customerName          お客様名(cstNm)
 * @property customerNameKana      お客様名 カナ（cstNmKana）
 * @property pcmCode               PCM コード（pcm）
 * @property mdmCode               MDM コード（mdm）
 * @property userId                ログインユーザ ID(usrId)
 * @property appClientId           APP クライアント ID(appClnId)
 * @property appMilAddress         APP Messenger メールアドレス(appMilAd)
 * @property senSudFlag            先出し表示フラグ(senSudFg)
 * @property csmWebFlag            ウェブあんしん度確認カード表示フラグ(csmWebFg)
 * @property hdlicenseId           ハンドリンクライセンス（hdliclId）
 * @property chatRoomId            センサチャットルームの ID
 * @property modelChangeFlag       モデル変更フラグ
 * @property botSubscription       BOT 向け登録済みフラグ(Subscription)
 * @property notificationHubPath   notificationHub パス(Path)
 * @property notificationHubConnectionString notificationHub 接続文字列(ConnectionString)
 * @property appEtrSt              アプリ E トラステータス（appEtrST）
 *
 */
public final class LoginModule {
    private final String customerName;
    private final String customerNameKana;
    private final String pcmCode;
    private final String mdmCode;
    private final String userId;
    private final String appClientId;
    /**
     * Non-final because setAppMilAddress replaces it; the same holds for senSudFlag, chatRoomId,
     * botSubscription and the two notification hub fields below.
     */
    private String appMilAddress;
    /**
     * Holds a SenSudFlag value after setSenSudFlagOn or setSenSudFlagOff runs, but the constructor
     * stores whatever string it receives, so it may hold another value until one of those is
     * called.
     */
    private String senSudFlag;
    private final String csmWebFlag;
    private final String hdlicenseId;
    private String chatRoomId;
    /**
     * Boxed Boolean, so it may be null; equals and hashCode handle that through null-aware
     * comparison and a zero hash contribution.
     */
    private Boolean modelChangeFlag;
    private String botSubscription;
    private String notificationHubPath;
    private String notificationHubConnectionString;
    private String appEtrSt;
    private boolean askDoctorsUseFlag;

    /**
     * Assigns every argument as given with no null checks, so any reference field may start out
     * null, including fields whose setters reject null.
     */
    public LoginModule(
            String customerName,
            String customerNameKana,
            String pcmCode,
            String mdmCode,
            String userId,
            String appClientId,
            String appMilAddress,
            String senSudFlag,
            String csmWebFlag,
            String hdlicenseId,
            String chatRoomId,
            Boolean modelChangeFlag,
            String botSubscription,
            String notificationHubPath,
            String notificationHubConnectionString,
            String appEtrSt,
            boolean askDoctorsUseFlag
    ) {
        this.customerName = customerName;
        this.customerNameKana = customerNameKana;
        this.pcmCode = pcmCode;
        this.mdmCode = mdmCode;
        this.userId = userId;
        this.appClientId = appClientId;
        this.appMilAddress = appMilAddress;
        this.senSudFlag = senSudFlag;
        this.csmWebFlag = csmWebFlag;
        this.hdlicenseId = hdlicenseId;
        this.chatRoomId = chatRoomId;
        this.modelChangeFlag = modelChangeFlag;
        this.botSubscription = botSubscription;
        this.notificationHubPath = notificationHubPath;
        this.notificationHubConnectionString = notificationHubConnectionString;
        this.appEtrSt = appEtrSt;
        this.askDoctorsUseFlag = askDoctorsUseFlag;
    }

    /**
     * APP クライアント ID (appClnId) を取得する
     *
     * @return APPクライアントID
     */
    public final String getAppClientId() {
        return appClientId;
    }

    /**
     * APP Messenger メールアドレス (appMilAd) をセットする
     *
     * @param newMailaddress      APP Messengerメールアドレス
     * @return なし
     */
    public final void setAppMilAddress(String newMailaddress) {
        // The check runs before the assignment, so a null argument throws and leaves the previous
        // address in place; the other String setters follow the same pattern except setChatRoomId.
        Intrinsics.checkParameterIsNotNull(newMailaddress, "newMailaddress");
        appMilAddress = newMailaddress;
    }

    /**
     * アプリ E トラステータス（appEtrST）を取得する
     *
     * @return アプリEトラステータス
     */
    public final String getAppEtrSt() {
        return appEtrSt;
    }

    /**
     * BOT 向けに登録済みフラグ (Subscription) をセットする
     *
     * @param botSubscription BOT向けに登録済みフラグ(Subscription)
     * @return なし
     */
    public final void setBotSubscription(String botSubscription) {
        Intrinsics.checkParameterIsNotNull(botSubscription, "botSubscription");
        this.botSubscription = botSubscription;
    }

    /**
     * APP Messenger メールアドレス (appMilAd) を取得する
     *
     * @return APP Messengerメールアドレス
     */
    public final String getAppMilAddress() {
        return appMilAddress;
    }

    /**
     * notificationHub パス (Path) をセットする
     *
     * @param notificationHubPath notificationHubパス(Path)
     * @return なし
     */
    public final void setNotificationHubPath(String notificationHubPath) {
        Intrinsics.checkParameterIsNotNull(notificationHubPath, "notificationHubPath");
        this.notificationHubPath = notificationHubPath;
    }

    /**
     * notificationHub 接続文字列 (ConnectionString) をセットする
     *
     * @param notificationHubConnectionString notificationHub接続文字列(ConnectionString)
     * @return なし
     */
    public final void setNotificationHubConnectionString(String notificationHubConnectionString) {
        Intrinsics.checkParameterIsNotNull(notificationHubConnectionString, "notificationHubConnectionString");
        this.notificationHubConnectionString = notificationHubConnectionString;
    }

    /**
     * notificationHub パスを取得する
     *
     * @return notificationHubパス
     */
    public final String getNotificationHubPath() {
        return this.notificationHubPath;
    }

    /**
     * ドクターズお願い機能の利用可否フラグを取得する
     *
     * @return askDoctorsUseFlag ドクターズお願い機能の利用可否フラグ
     */
    public final boolean getAskDoctorsUseFlag() {
        return askDoctorsUseFlag;
    }

    /**
     * BOT 向けに登録済みフラグ (Subscription) を取得する
     *
     * @return Subscription BOT向けに登録済みフラグ
     */
    public final String getBotSubscription() {
        return this.botSubscription;
    }

    /**
     * センサチャットルームの ID をセットする
     *
     * @param chatRoomId 新たに生成されたセンサチャットルームのID
     * @return なし
     */
    public final void setChatRoomId(String chatRoomId) {
        // Unlike the other String setters there is no null check here, so passing null stores
        // null.
        this.chatRoomId = chatRoomId;
    }

    /**
     * ウェブあんしん度確認カード表示フラグを取得する
     *
     * @return csmWebFlag csmWebフラグ
     */
    public final String getCsmWebFlag() {
        return csmWebFlag;
    }

    /**
     * お客様名を取得する
     *
     * @return お客様名
     */
    public final String getCustomerName() {
        return customerName;
    }

    /**
     * ハンドリンクライセンス（hdliclId）を取得する
     *
     * @return hdLicenseId ハンドリンクライセンス
     */
    public final String getHdlicenseId() {
        return hdlicenseId;
    }

    /**
     * notificationHub 接続文字列 (ConnectionString) を取得する
     *
     * @return notificationHub接続文字列
     */
    public final String getNotificationHubConnectionString() {
        return this.notificationHubConnectionString;
    }

    /**
     * 先出しフラグをOFFにする
     *
     * @return なし
     */
    public final void setSenSudFlagOff() {
        // Stores the string from SenSudFlag rather than a boolean, so code reading
        // getSenSudFlagValue should compare against the SenSudFlag values instead of a literal.
        senSudFlag = SenSudFlag.OFF_SENSUDFG.getValue();
    }

    /**
     * 先出しフラグをONにする
     *
     * @return なし
     */
    public final void setSenSudFlagOn() {
        // Together with setSenSudFlagOff, this is the only way to change the flag after
        // construction.
        senSudFlag = SenSudFlag.ON_SENSUDFG.getValue();
    }

    /**
     * 先出しフラグを取得する
     *
     * @return senSudFlag 先出しフラグ
     */
    public final String getSenSudFlagValue() {
        return senSudFlag;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits all field comparisons.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; because the class is
        // final, no subclass can break symmetry.
        if (!(other instanceof LoginModule)) {
            return false;
        }
        LoginModule that = (LoginModule) other;

        // Intrinsics.areEqual treats two nulls as equal and otherwise compares by equals, while
        // the primitive flag is compared with ==; keep this field list in step with hashCode.
        return Intrinsics.areEqual(customerName, that.customerName) &&
                Intrinsics.areEqual(customerNameKana, that.customerNameKana) &&
                Intrinsics.areEqual(pcmCode, that.pcmCode) &&
                Intrinsics.areEqual(mdmCode, that.mdmCode) &&
                Intrinsics.areEqual(userId, that.userId) &&
                Intrinsics.areEqual(appClientId, that.appClientId) &&
                Intrinsics.areEqual(appMilAddress, that.appMilAddress) &&
                Intrinsics.areEqual(senSudFlag, that.senSudFlag) &&
                Intrinsics.areEqual(csmWebFlag, that.csmWebFlag) &&
                Intrinsics.areEqual(hdlicenseId, that.hdlicenseId) &&
                Intrinsics.areEqual(chatRoomId, that.chatRoomId) &&
                Intrinsics.areEqual(modelChangeFlag, that.modelChangeFlag) &&
                Intrinsics.areEqual(botSubscription, that.botSubscription) &&
                Intrinsics.areEqual(notificationHubPath, that.notificationHubPath) &&
                Intrinsics.areEqual(notificationHubConnectionString, that.notificationHubConnectionString) &&
                Intrinsics.areEqual(appEtrSt, that.appEtrSt) &&
                askDoctorsUseFlag == that.askDoctorsUseFlag;
    }

    @Override
    public int hashCode() {
        // Combines fields in the same order as equals, using 0 for null and 31 as the multiplier,
        // with int overflow wrapping silently. Example: with every reference field null and
        // askDoctorsUseFlag true, result stays 0 through each step until the last one adds 1,
        // giving 1.
        int result = customerName != null ? customerName.hashCode() : 0;
        result = 31 * result + (customerNameKana != null ? customerNameKana.hashCode() : 0);
        result = 31 * result + (pcmCode != null ? pcmCode.hashCode() : 0);
        result = 31 * result + (mdmCode != null ? mdmCode.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (appClientId != null ? appClientId.hashCode() : 0);
        result = 31 * result + (appMilAddress != null ? appMilAddress.hashCode() : 0);
        result = 31 * result + (senSudFlag != null ? senSudFlag.hashCode() : 0);
        result = 31 * result + (csmWebFlag != null ? csmWebFlag.hashCode() : 0);
        result = 31 * result + (hdlicenseId != null ? hdlicenseId.hashCode() : 0);
        result = 31 * result + (chatRoomId != null ? chatRoomId.hashCode() : 0);
        result = 31 * result + (modelChangeFlag != null ? modelChangeFlag.hashCode() : 0);
        result = 31 * result + (botSubscription != null ? botSubscription.hashCode() : 0);
        result = 31 * result + (notificationHubPath != null ? notificationHubPath.hashCode() : 0);
        result = 31 * result + (notificationHubConnectionString != null ? notificationHubConnectionString.hashCode() : 0);
        result = 31 * result + (appEtrSt != null ? appEtrSt.hashCode() : 0);
        // true contributes 1 and false contributes 0.
        result = 31 * result + (askDoctorsUseFlag ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use the short keys from the class documentation, such as cstNm and usrId, instead
        // of field names; null fields print as "null" through string concatenation.
        return "LoginModule(" +
                "cstNm=" + customerName + ", " +
                "cstNmKana=" + customerNameKana + ", " +
                "pcm=" + pcmCode + ", " +
                "mdm=" + mdmCode + ", " +
                "usrId=" + userId + ", " +
                "appClnId=" + appClientId + ", " +
                "appMilAd=" + appMilAddress + ", " +
                "senSudFg=" + senSudFlag + ", " +
                "csmWebFg=" + csmWebFlag + ", " +
                "hdliclId=" + hdlicenseId + ", " +
                "chatRoomId=" + chatRoomId + ", " +
                "modelChangeFg=" + modelChangeFlag + ", " +
                "botSubscription=" + botSubscription + ", " +
                "notificationHubPath=" + notificationHubPath + ", " +
                "notificationHubConnectionString=" + notificationHubConnectionString + ", " +
                "appEtrST=" + appEtrSt + ", " +
                "askDoctorsUseFlg=" + askDoctorsUseFlag +
                ")";
    }
}

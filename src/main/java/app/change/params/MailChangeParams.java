/*
 * Carries the four values the mail address change screen works with: the app client ID, the
 * current and new mail addresses, and the name of the screen shown before it. The class is
 * Serializable, so an instance can be written out and restored with all four fields. The fields
 * are not final and can be replaced through the setters. The constructor and every setter throw on
 * null before assigning, so these entry points never leave a field null; empty strings are
 * accepted.
 */
package app.change.params;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * メールアドレス変更画面　パラメータデータ
 */
public final class MailChangeParams implements Serializable {
    /**
     * アプリクライアントID
     */
    private String appClientId;
    /**
     * 現在のメールアドレス
     */
    private String currentMailaddress;
    /**
     * 新しいメールアドレス
     */
    private String newMailaddress;
    /**
     * 遷移前画面名
     */
    private String preActivityName;

    /**
     * Every argument is checked with Intrinsics.checkParameterIsNotNull before any field is assigned, so a failing check leaves
     * no half-built object.
     */
    public MailChangeParams(String appClientId, String currentMailaddress,
                            String newMailaddress, String preActivityName) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(currentMailaddress, "currentMailaddress");
        Intrinsics.checkParameterIsNotNull(newMailaddress, "newMailaddress");
        Intrinsics.checkParameterIsNotNull(preActivityName, "preActivityName");
        this.appClientId = appClientId;
        this.currentMailaddress = currentMailaddress;
        this.newMailaddress = newMailaddress;
        this.preActivityName = preActivityName;
    }

    public final String getAppClientId() {
        return appClientId;
    }

    /**
     * The null check runs before the assignment, so a rejected call leaves the previous value in
     * place; "<set-?>" is the label the check reports.
     */
    public final void setAppClientId(String appClientId) {
        Intrinsics.checkParameterIsNotNull(appClientId, "<set-?>");
        this.appClientId = appClientId;
    }

    public final String getCurrentMailaddress() {
        return currentMailaddress;
    }

    public final void setCurrentMailaddress(String currentMailaddress) {
        Intrinsics.checkParameterIsNotNull(currentMailaddress, "<set-?>");
        this.currentMailaddress = currentMailaddress;
    }

    public final String getNewMailaddress() {
        return newMailaddress;
    }

    public final void setNewMailaddress(String newMailaddress) {
        Intrinsics.checkParameterIsNotNull(newMailaddress, "<set-?>");
        this.newMailaddress = newMailaddress;
    }

    public final String getPreActivityName() {
        return preActivityName;
    }

    /**
     * This setter follows the same rule as the others: it throws on null and keeps the old value.
     */
    public final void setPreActivityName(String preActivityName) {
        Intrinsics.checkParameterIsNotNull(preActivityName, "<set-?>");
        this.preActivityName = preActivityName;
    }
}

/*
 * Mutable, serializable holder for an invitation code and a set of web service account fields: id,
 * password, mail, name, phone and note. The constructor requires the invitation code, id and
 * password to be non-null, while the other four may be null. clear() resets every field to an
 * empty string so the same instance can be reused; after that only the invitation code can be
 * changed on its own. No equals or hashCode is defined, so instances compare by identity.
 */
package auth.register;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RegisterIdentificationModule implements Serializable {
    private String invitationCode;
    private String webServiceId;
    private String webServicePwd;
    private String webServiceMail;
    private String webServiceName;
    private String webServiceTel;
    private String webServiceNote;

    public RegisterIdentificationModule(String invitationCode, String webServiceId, String webServicePwd, String webServiceMail, String webServiceName, String webServiceTel, String webServiceNote) {
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        Intrinsics.checkParameterIsNotNull(webServiceId, "webServiceId");
        Intrinsics.checkParameterIsNotNull(webServicePwd, "webServicePwd");
        this.invitationCode = invitationCode;
        this.webServiceId = webServiceId;
        this.webServicePwd = webServicePwd;
        this.webServiceMail = webServiceMail;
        this.webServiceName = webServiceName;
        this.webServiceTel = webServiceTel;
        this.webServiceNote = webServiceNote;
    }

    /**
     * After this call every getter returns an empty string, never null, including the optional
     * fields that may have been null before.
     */
    public final void clear() {
        this.invitationCode = "";
        this.webServiceMail = "";
        this.webServiceName = "";
        this.webServiceTel = "";
        this.webServiceNote = "";
        this.webServiceId = "";
        this.webServicePwd = "";
    }

    public final void setInvitationCode(String invitationCode) {
        // Rejects null, which keeps the invitation code non-null as the constructor requires.
        Intrinsics.checkParameterIsNotNull(invitationCode, "<set-?>");
        this.invitationCode = invitationCode;
    }

    public final String getWebServiceMail() {
        return this.webServiceMail;
    }

    public final String getWebServiceName() {
        return this.webServiceName;
    }

    public final String getInvitationCode() {
        return this.invitationCode;
    }

    public final String getWebServiceTel() {
        return this.webServiceTel;
    }

    public final String getWebServiceNote() {
        return this.webServiceNote;
    }

    public final String getWebServiceId() {
        return this.webServiceId;
    }

    public final String getWebServicePwd() {
        return this.webServicePwd;
    }
}

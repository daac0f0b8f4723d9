/*
 * Requests a URL for one app client and button type. appClnId and buttonType are stored once and
 * returned unchanged, and no set of allowed buttonType values is checked here.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.line;


/**
 * AskDoctorsのURL取得のリクエスト
 */
public final class AskDoctorsRequestEntity {

    private final String appClnId;

    private final String buttonType;

    public AskDoctorsRequestEntity(final String appClnId,
                                   final String buttonType) {
        this.appClnId = appClnId;
        this.buttonType = buttonType;
    }

    public final String getAppClnId() {
        return this.appClnId;
    }

    public final String getButtonType() {
        return this.buttonType;
    }

    @Override
    public String toString() {
        return "AskDoctorsRequestEntity(appClnId=" + this.appClnId + ", buttonType=" + this.buttonType + ")";
    }
}

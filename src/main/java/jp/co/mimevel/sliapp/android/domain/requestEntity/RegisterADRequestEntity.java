/*
 * Immutable request with a single uuid value, stored as given without checks and printed in full
 * by toString.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity;


/**
 * ADアカウント取得のリクエスト
 */
public final class RegisterADRequestEntity {

    /** 端末ごとのランダム文字列 */
    private final String uuid;

    public RegisterADRequestEntity(final String uuid) {
        this.uuid = uuid;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public String toString() {
        return "RegisterADRequestEntity(uuid=" + this.uuid + ")";
    }
}

/*
 * Immutable download request for a shared file, identified by a serial number, with a flag that
 * chooses whether the content is returned as well.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 共有ファイルのダウンロードのリクエスト
 */
public final class SharedFileDownloadRequestEntity {

    private final String serialNo;

    /** 内容 (データURL) も返すか */
    private final boolean contentFg;

    public SharedFileDownloadRequestEntity(final String serialNo,
                                           final boolean contentFg) {
        this.serialNo = serialNo;
        this.contentFg = contentFg;
    }

    public final String getSerialNo() {
        return this.serialNo;
    }

    public final boolean getContentFg() {
        // The flag is a primitive, so it is never null and holds exactly what the constructor
        // received.
        return this.contentFg;
    }

    @Override
    public String toString() {
        return "SharedFileDownloadRequestEntity(serialNo=" + this.serialNo + ", contentFg=" + this.contentFg + ")";
    }
}

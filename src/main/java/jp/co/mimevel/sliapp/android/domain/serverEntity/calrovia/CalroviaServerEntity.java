/*
 * One item of the life-plan list. Thirteen values are set once by the constructor and read back
 * through getters: six Strings, one int and six primitive boolean flags. Nothing is validated or
 * derived, and each getter returns exactly what was passed in.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia;


/**
 * カルロビア (ライフプラン) 一覧の1件
 */
public final class CalroviaServerEntity {

    private final String ownhdlclnId;

    /**
     * This is a primitive int, so it is never null and compares numerically.
     */
    private final int lipseqNo;

    private final String appcopNo;

    private final String plattlEp;

    /**
     * This flag and the five after it are primitive booleans, so none can be null and each getter
     * returns only true or false.
     */
    private final boolean lipfaeFg;

    private final boolean extyeablcFg;

    private final boolean extprpbalFg;

    private final boolean emgyeablcFg;

    private final boolean emgprpbalFg;

    private final boolean cnffnsFg;

    /**
     * Two forms of the appcop value are kept side by side, this display string and appcopTs below.
     * Nothing here derives one from the other, so whoever constructs an instance must supply both
     * consistently.
     */
    private final String appcopTsDisplay;

    private final String appcopTs;

    private final String hdlId;

    /**
     * Six boolean parameters sit next to each other, from lipfaeFg through cnffnsFg, so a
     * misordered argument compiles silently; keep the declared order.
     */
    public CalroviaServerEntity(final String ownhdlclnId,
                                final int lipseqNo,
                                final String appcopNo,
                                final String plattlEp,
                                final boolean lipfaeFg,
                                final boolean extyeablcFg,
                                final boolean extprpbalFg,
                                final boolean emgyeablcFg,
                                final boolean emgprpbalFg,
                                final boolean cnffnsFg,
                                final String appcopTsDisplay,
                                final String appcopTs,
                                final String hdlId) {
        this.ownhdlclnId = ownhdlclnId;
        this.lipseqNo = lipseqNo;
        this.appcopNo = appcopNo;
        this.plattlEp = plattlEp;
        this.lipfaeFg = lipfaeFg;
        this.extyeablcFg = extyeablcFg;
        this.extprpbalFg = extprpbalFg;
        this.emgyeablcFg = emgyeablcFg;
        this.emgprpbalFg = emgprpbalFg;
        this.cnffnsFg = cnffnsFg;
        this.appcopTsDisplay = appcopTsDisplay;
        this.appcopTs = appcopTs;
        this.hdlId = hdlId;
    }

    public final String getOwnhdlclnId() {
        return this.ownhdlclnId;
    }

    public final int getLipseqNo() {
        return this.lipseqNo;
    }

    public final String getAppcopNo() {
        return this.appcopNo;
    }

    public final String getPlattlEp() {
        return this.plattlEp;
    }

    public final boolean getLipfaeFg() {
        return this.lipfaeFg;
    }

    public final boolean getExtyeablcFg() {
        return this.extyeablcFg;
    }

    public final boolean getExtprpbalFg() {
        return this.extprpbalFg;
    }

    public final boolean getEmgyeablcFg() {
        return this.emgyeablcFg;
    }

    public final boolean getEmgprpbalFg() {
        return this.emgprpbalFg;
    }

    public final boolean getCnffnsFg() {
        return this.cnffnsFg;
    }

    public final String getAppcopTsDisplay() {
        return this.appcopTsDisplay;
    }

    public final String getAppcopTs() {
        return this.appcopTs;
    }

    public final String getHdlId() {
        return this.hdlId;
    }

    @Override
    public String toString() {
        // All thirteen fields appear in declaration order.
        return "CalroviaServerEntity(ownhdlclnId=" + this.ownhdlclnId + ", lipseqNo=" + this.lipseqNo + ", appcopNo=" + this.appcopNo + ", plattlEp=" + this.plattlEp + ", lipfaeFg=" + this.lipfaeFg + ", extyeablcFg=" + this.extyeablcFg + ", extprpbalFg=" + this.extprpbalFg + ", emgyeablcFg=" + this.emgyeablcFg + ", emgprpbalFg=" + this.emgprpbalFg + ", cnffnsFg=" + this.cnffnsFg + ", appcopTsDisplay=" + this.appcopTsDisplay + ", appcopTs=" + this.appcopTs + ", hdlId=" + this.hdlId + ")";
    }
}

package app.login;

/** inコード本人確認: the mail address, name and name kana that the invitation code identifies. */
public final class InCodeIdentification {
    private final String rvlpMiladrAr;
    private final String nmeNm;
    private final String nmeNk;

    /**
     * The three values are stored as given, with no null or format check.
     */
    public InCodeIdentification(String rvlpMiladrAr, String nmeNm, String nmeNk) {
        this.rvlpMiladrAr = rvlpMiladrAr;
        this.nmeNm = nmeNm;
        this.nmeNk = nmeNk;
    }
}

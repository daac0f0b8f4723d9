/*
 * Immutable absence setting of a person in charge, holding a Boolean absence flag and an
 * accompanying message, both set by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity;


/**
 * 担当者の不在設定
 */
public final class SettingPersonInChargeServerEntity {

    /**
     * This is a boxed Boolean and may be null. Boolean.TRUE.equals(getAbsence()) treats null as
     * not absent without throwing.
     */
    private final Boolean absence;

    private final String absenceMessage;

    public SettingPersonInChargeServerEntity(final Boolean absence,
                                             final String absenceMessage) {
        this.absence = absence;
        this.absenceMessage = absenceMessage;
    }

    public final Boolean getAbsence() {
        return this.absence;
    }

    public final String getAbsenceMessage() {
        return this.absenceMessage;
    }

    @Override
    public String toString() {
        return "SettingPersonInChargeServerEntity(absence=" + this.absence + ", absenceMessage=" + this.absenceMessage + ")";
    }
}

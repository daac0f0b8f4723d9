package app.data.setting;

/**
 * Declares no members; it carries only its type.
 */
public interface SettingPasswordMarker {
}

package app.data.identification;

/**
 * Declares no members; it carries only its type.
 */
public interface ResetPasswordMarker {
}

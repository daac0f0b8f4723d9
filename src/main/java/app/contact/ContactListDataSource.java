package app.contact;

/**
 * Declares no methods; ContactListUseCase does not use this type.
 */
public interface ContactListDataSource {}

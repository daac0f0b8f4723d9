/*
 * Names the kinds of API failure the app tells apart, from network and timeout faults to HTTP
 * status classes and SSL errors.
 */
package app.util;

public enum ApiErrorType {
    UNKNOWN_ERROR,
    NETWORK_ERROR,
    TIMEOUT,
    HTTP_ERROR,
    JSON_ERROR,
    TOKEN_INVALID_ERROR,
    SERVER_MAINTENANCE,
    ACCESS_TOKEN_UPDATE_ERROR,
    BUSINESS_ERROR,
    HTTP_FORBIDDEN_ERROR,
    RID_VALUE_ERROR,
    HTTP_4XX_ERROR,
    HTTP_5XX_ERROR,
    OLD_VERSION_ERROR,
    SSL_ERROR
}

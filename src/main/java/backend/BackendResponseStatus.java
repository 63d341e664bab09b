package backend;

/**
 * Outcome categories a BackendResponse can carry: success, transient error, fatal error or invalid
 * payload.
 */
public enum BackendResponseStatus {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD
}

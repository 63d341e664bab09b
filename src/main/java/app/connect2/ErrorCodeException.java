package app.connect2;

/**
 * Has no fields or methods (the companion that ConnectCompanion creates).
 */
public final class ErrorCodeException {
}

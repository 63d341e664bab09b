package app.state;

/**
 * A single shared DataStoreValue case with no data, created once when the class loads.
 */
public final class ErrorState
extends DataStoreValue {
    public static final ErrorState INSTANCE = new ErrorState();
}

package app.state;

/**
 * A single shared DataStoreValue case with no data, created once at class load.
 */
public final class LoadingState
extends DataStoreValue {
    public static final LoadingState INSTANCE = new LoadingState();
}

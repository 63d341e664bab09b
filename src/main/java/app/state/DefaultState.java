package app.state;

/**
 * A single shared DataStoreValue case with no fields, created once when the class loads.
 */
public final class DefaultState
extends DataStoreValue {
    public static final DefaultState INSTANCE = new DefaultState();
}

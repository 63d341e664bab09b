package app.defaults;

/**
 * Has no fields or methods (the companion that SharedDefaults creates).
 */
public final class DataStoreValue {
}

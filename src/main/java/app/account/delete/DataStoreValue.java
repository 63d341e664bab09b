package app.account.delete;

/**
 * Has no fields or methods (the companion that StateBindings creates).
 */
public final class DataStoreValue {
}

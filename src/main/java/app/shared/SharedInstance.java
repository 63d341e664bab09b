package app.shared;

/**
 * Provides a single shared instance, created when the class loads.
 */
public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}

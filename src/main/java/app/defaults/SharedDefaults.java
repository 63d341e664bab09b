/*
 * Holds one shared DataStoreValue, created once when the class initializes.
 */
package app.defaults;

public abstract class SharedDefaults {

    public static final app.defaults.DataStoreValue Companion;

    static {
        Companion = new app.defaults.DataStoreValue();
    }
}

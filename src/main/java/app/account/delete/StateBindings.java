/*
 * Holds one DataStoreValue, created at class load, as Companion.
 */
package app.account.delete;

public abstract class StateBindings {
    

    public static final DataStoreValue Companion;

    static {
        Companion = new DataStoreValue();
    }
}

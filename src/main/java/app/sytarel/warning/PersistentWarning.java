/*
 * A stateless SytarelWarning held as one shared INSTANCE and compared by identity, since equals is
 * inherited.
 */
package app.sytarel.warning;

public final class PersistentWarning extends SytarelWarning {
    public static final PersistentWarning INSTANCE = new PersistentWarning();
}

/*
 * A stateless SytarelWarning shared through INSTANCE; equality falls back to object identity.
 */
package app.sytarel.warning;

public final class NoWarning extends SytarelWarning {
    public static final NoWarning INSTANCE = new NoWarning();
}

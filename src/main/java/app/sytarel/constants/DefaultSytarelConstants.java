/*
 * A final SytarelConstants subclass with no members of its own, shared through its static INSTANCE
 * field.
 */
package app.sytarel.constants;

public final class DefaultSytarelConstants extends SytarelConstants {
    public static final DefaultSytarelConstants INSTANCE = new DefaultSytarelConstants();
}

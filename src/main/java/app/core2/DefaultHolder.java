/*
 * Shared instance exposed as INSTANCE; the class itself holds no state.
 */
package app.core2;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}

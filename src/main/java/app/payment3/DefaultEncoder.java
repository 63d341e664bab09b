/*
 * Stateless GooglePayResult subtype, reached through one static INSTANCE.
 */
package app.payment3;

public final class DefaultEncoder extends GooglePayResult {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();
}

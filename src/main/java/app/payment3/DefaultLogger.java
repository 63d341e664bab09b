/*
 * Stateless GooglePayResult case exposed as the shared INSTANCE constant.
 */
package app.payment3;

public final class DefaultLogger extends GooglePayResult {
    public static final DefaultLogger INSTANCE = new DefaultLogger();
}

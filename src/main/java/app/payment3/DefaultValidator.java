/*
 * Memberless GooglePayResult case with a shared static INSTANCE.
 */
package app.payment3;

public final class DefaultValidator extends GooglePayResult {
    public static final DefaultValidator INSTANCE = new DefaultValidator();
}

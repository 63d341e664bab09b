/*
 * Shared GooglePayResult variant with no fields or behaviour of its own.
 */
package app.payment3;

public final class DefaultDecoder extends GooglePayResult {
    public static final DefaultDecoder INSTANCE = new DefaultDecoder();
}

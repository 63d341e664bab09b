/*
 * GooglePayResult subtype that adds nothing, shared through static INSTANCE.
 */
package app.payment3;

public final class DefaultSerializer extends GooglePayResult {
    public static final DefaultSerializer INSTANCE = new DefaultSerializer();
}

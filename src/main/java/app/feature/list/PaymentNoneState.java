/*
 * PaymentTrigger subtype with no state, reached through its INSTANCE singleton.
 */
package app.feature.list;

public final class PaymentNoneState extends PaymentTrigger {
    public static final PaymentNoneState INSTANCE = new PaymentNoneState();
}

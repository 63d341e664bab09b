/*
 * Stateless PaymentTrigger subtype with one shared instance exposed as INSTANCE.
 */
package app.feature.list;

public final class PaymentLoadingState extends PaymentTrigger {
    public static final PaymentLoadingState INSTANCE = new PaymentLoadingState();
}

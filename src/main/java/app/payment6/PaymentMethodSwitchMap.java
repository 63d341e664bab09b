/*
 * Maps each screen ordinal to a case number from 1 to 3 in declaration order, so a switch can rely
 * on fixed numbers rather than on ordinals.
 */
package app.payment6;

public abstract class PaymentMethodSwitchMap {

    public static final int[] $SwitchMap$app$payment6$PaymentMethodScreen;

    static {
        int[] ordinals = new int[PaymentMethodScreen.values().length];
        // Each assignment has its own try, so a missing constant only leaves its own slot at 0 and
        // the rest are still filled.
        try {
            ordinals[PaymentMethodScreen.AddPaymentMethod.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[PaymentMethodScreen.SelectPaymentMethod.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[PaymentMethodScreen.EditPaymentMethod.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$payment6$PaymentMethodScreen = ordinals;
    }
}

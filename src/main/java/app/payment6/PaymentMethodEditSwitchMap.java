/*
 * Lookup table from a screen's ordinal to a switch case number: EditPaymentMethod maps to 1 and
 * every other screen to 0.
 */
package app.payment6;

public abstract class PaymentMethodEditSwitchMap {

    public static final int[] $SwitchMap$app$payment6$PaymentMethodScreen;

    static {
        int[] ordinals = new int[PaymentMethodScreen.values().length];
        try {
            // A constant missing at run time throws NoSuchFieldError, which is ignored so that its
            // slot stays 0.
            ordinals[PaymentMethodScreen.EditPaymentMethod.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$payment6$PaymentMethodScreen = ordinals;
    }
}

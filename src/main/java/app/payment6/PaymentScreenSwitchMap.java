/*
 * Builds two switch tables at class load. In the screen table only EditPaymentMethod gets case 1;
 * in the action table Add gets 1 and Edit gets 2.
 */
package app.payment6;

public abstract class PaymentScreenSwitchMap {

    public static final int[] $SwitchMap$app$payment6$PaymentMethodScreen;
    public static final int[] $SwitchMap$app$payment6$PaymentAction;

    static {
        int[] ordinals = new int[PaymentMethodScreen.values().length];
        try {
            ordinals[PaymentMethodScreen.EditPaymentMethod.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$payment6$PaymentMethodScreen = ordinals;
        // Sized from the action count, so there is one slot per PaymentAction; a slot whose
        // constant is missing stays 0.
        int[] actionOrdinals = new int[PaymentAction.values().length];
        try {
            actionOrdinals[PaymentAction.Add.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionOrdinals[PaymentAction.Edit.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$payment6$PaymentAction = actionOrdinals;
    }
}

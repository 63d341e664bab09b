/*
 * Maps ShippingStep ordinals to switch case numbers 1 and 2; NoSuchFieldError is ignored, and
 * unmapped ordinals stay 0.
 */
package app.dispatch4;

public abstract class ShippingTypeSwitchMap {
    public static final int[] $SwitchMap$app$dispatch4$ShippingStep;

    static {
        int[] mapping = new int[ShippingStep.values().length];
        try {
            mapping[ShippingStep.ShippingInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShippingStep.ShippingMethod.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dispatch4$ShippingStep = mapping;
    }
}

/*
 * Builds a lookup table from FieldKind ordinals to the case numbers 1 through 6 for six kinds;
 * every other ordinal maps to 0.
 */
package checkout;

import app.cardscan.model.FieldKind;

/**
 * Switch table for {@link FieldKind} ordinals.
 */
public abstract class FieldKindSwitchMap {
    public static final int[] $SwitchMap$elements$FieldKind;

    static {
        // The table is sized from FieldKind.values() at class load, so every ordinal present at
        // runtime has a slot.
        int[] table = new int[FieldKind.values().length];
        try {
            // A constant absent at runtime raises NoSuchFieldError, which is swallowed so that its
            // slot stays 0.
            table[FieldKind.BillingAddressWithoutCountry.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[FieldKind.Name.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[FieldKind.Email.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[FieldKind.Phone.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[FieldKind.BillingAddress.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[FieldKind.SepaMandate.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$elements$FieldKind = table;
    }
}

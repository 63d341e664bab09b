/*
 * Three payment-method screens, each with the snake_case string that getValue returns, for example
 * edit_payment_method for EditPaymentMethod; getEntries lists them in declaration order.
 */
package app.payment6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethodScreen {
    AddPaymentMethod("add_payment_method"),
    SelectPaymentMethod("select_payment_method"),
    EditPaymentMethod("edit_payment_method");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    PaymentMethodScreen(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}

/*
 * Stateless picker item singleton; ItemTypeAdapter gives it view type 2.
 */
package app.feature.list;

public final class SupportedItem implements PaymentPickerItem {
    public static final SupportedItem INSTANCE = new SupportedItem();
}

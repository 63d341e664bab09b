/*
 * Stateless picker item singleton; ItemTypeAdapter gives it view type 1.
 */
package app.feature.list;

public final class UnsupportedItem implements PaymentPickerItem {
    public static final UnsupportedItem INSTANCE = new UnsupportedItem();
}

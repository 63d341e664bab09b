/*
 * Maps a position in the payment picker adapter's item list to a view type number. Header and
 * option view models and UnsupportedItem give 1, SupportedItem gives 2, and any other item class
 * throws with a message naming that class and the adapter. The list is read from the adapter on
 * every call, so the result follows its current items.
 */
package app.feature.list;

import app.compose.view.ViewTypeAdapter;

import java.util.List;

public final class ItemTypeAdapter extends ViewTypeAdapter {
    public final PaymentPickerAdapter adapterItems;

    public ItemTypeAdapter(PaymentPickerAdapter paymentPickerAdapter) {
        super(4, (byte) 0);
        this.adapterItems = paymentPickerAdapter;
    }

    @Override
    public final int getItemViewType(int position) {
        // An out-of-range position throws from List.get; a null item fails every instanceof check
        // and then throws NullPointerException at getClass below.
        PaymentPickerItem paymentPickerItem = (PaymentPickerItem) ((List) this.adapterItems.items).get(position);
        // Example: a PaymentOptionHeaderViewModel skips both inner checks and reaches the final
        // return of 1.
        if (!(paymentPickerItem instanceof PaymentOptionHeaderViewModel) && !(paymentPickerItem instanceof PaymentOptionViewModel)) {
            if (paymentPickerItem instanceof SupportedItem) {
                return 2;
            }
            if (paymentPickerItem instanceof UnsupportedItem) {
                return 1;
            }
            throw sneakyThrow(new Throwable(com.google.android.gms.internal.mlkit_common.a_2.r(((List) this.adapterItems.items).get(position).getClass().getName(), " class not supported by the ", PaymentPickerAdapter.class.getName(), " adapter.")));
        }
        return 1;
    }

    // Throws a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable propagates
        // unchanged; the declared RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}

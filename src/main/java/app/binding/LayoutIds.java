package app.binding;

import com.valviren.R;

/**
 * The payment wall's layout and the price header that it and the payment screens include.
 */
public final class LayoutIds {
    public static final int fragment_payment_wall = R.layout.fragment_payment_wall;
    public static final int view_payment_header = R.layout.view_payment_header;
    public static final int dialog_card_payment = R.layout.dialog_card_payment;

    private LayoutIds() {
    }
}

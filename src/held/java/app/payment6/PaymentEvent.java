/*
 * Names five fixed payment-method analytics events by variant number; none of them carries any
 * parameters.
 */
package app.payment6;

import camera.support.ListUtils;

import collections.EmptyMap;

import java.util.Map;

public final class PaymentEvent extends ListUtils {
    public final int variant;

    public PaymentEvent(int i) {
        this.variant = i;
    }

    /**
     * Every variant returns the same shared empty map.
     */
    @Override
    public final Map getEventParams() {
        switch (this.variant) {
            case 0:
                return EmptyMap.INSTANCE;
            case 1:
                return EmptyMap.INSTANCE;
            case 2:
                return EmptyMap.INSTANCE;
            case 3:
                return EmptyMap.INSTANCE;
            default:
                return EmptyMap.INSTANCE;
        }
    }

    /**
     * Variants 0 to 3 each have their own name; 4 and any other number, such as -1 or 9, map to
     * the remove-success event.
     */
    @Override
    public final String getEventName() {
        switch (this.variant) {
            case 0:
                return "cs_card_number_completed";
            case 1:
                return "cs_select_payment_method_screen_done_tapped";
            case 2:
                return "cs_select_payment_method_screen_edit_tapped";
            case 3:
                return "cs_select_payment_method_screen_removepm_failure";
            default:
                return "cs_select_payment_method_screen_removepm_success";
        }
    }
}

/*
 * Lead kind holding code 1, with a shared instance and tagged by AvailablePaymentOption.
 */
package app.di;

import app.base3.AvailablePaymentOption;

public final class GatherDataKind extends LeadKind implements AvailablePaymentOption {
    public static final GatherDataKind INSTANCE = new GatherDataKind(1);

    public GatherDataKind(int i) {
        super(i);
    }
}

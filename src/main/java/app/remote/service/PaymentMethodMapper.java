/*
 * Builds an int table over PaymentMethodTypeDTO ordinals once, at class load, mapping
 * PAYTM_WALLET, PayTM_BHIMUPI and PayTM_NB to 1, 2 and 3 and every other constant to 0.
 */
package app.remote.service;

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO;

// Switch index table keyed by PaymentMethodTypeDTO ordinal.
public abstract class PaymentMethodMapper {
    public static final int[] $SwitchMap$com$englishscore$mpp$data$dtos$payment$PaymentMethodTypeDTO;

    static {
        // The table is sized to the current constant count, so every ordinal is in range and unset
        // entries stay 0.
        int[] mapping = new int[PaymentMethodTypeDTO.values().length];
        // A NoSuchFieldError, thrown when a named constant is absent at run time, leaves that
        // entry 0 instead of failing class initialization.
        try {
            mapping[PaymentMethodTypeDTO.PAYTM_WALLET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentMethodTypeDTO.PayTM_BHIMUPI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentMethodTypeDTO.PayTM_NB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$englishscore$mpp$data$dtos$payment$PaymentMethodTypeDTO = mapping;
    }
}

/*
 * Payment methods paired with the string written on the wire; PaymentMethodSerializer matches that
 * string exactly, so "googlepay" reads as GOOGLE_PAY.
 */
package com.valviren.mpp.data.dtos.payment;

import kotlinx.serialization.Serializable;

@Serializable(with = PaymentMethodSerializer.class)
public enum PaymentMethodDto {
    GOOGLE_PAY("googlepay"),
    UNKNOWN("UNKNOWN")
    ;

    private final String serializedValue;

    PaymentMethodDto(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return serializedValue;
    }
}

/*
 * Reads and writes PaymentMethodDto as a plain string holding its serialized value. Decoding
 * compares the string case-sensitively with each constant in declaration order and maps an
 * unmatched string to UNKNOWN. A failure inside decodeString propagates, since nothing here
 * catches it.
 */
package com.valviren.mpp.data.dtos.payment;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializer(forClass = PaymentMethodDto.class)
public final class PaymentMethodSerializer implements KSerializer<PaymentMethodDto> {

    public static final PaymentMethodSerializer INSTANCE = new PaymentMethodSerializer();

    private PaymentMethodSerializer() {
    }

    @Override
    public PaymentMethodDto deserialize(Decoder decoder) {
        PaymentMethodDto paymentMethodDto = null;
        String serializedValue = decoder.decodeString();
        PaymentMethodDto[] values = PaymentMethodDto.values();
        int length = values.length;
        int index = 0;
        // The first equal constant wins; for example "googlepay" stops at index 0, while
        // "GooglePay" runs past the end and leaves the result null.
        while (true) {
            if (index >= length) {
                break;
            }
            PaymentMethodDto entry = values[index];
            if (serializedValue.equals(entry.getSerializedValue())) {
                paymentMethodDto = entry;
                break;
            }
            index++;
        }
        // Null means no match, so input like "GooglePay" becomes UNKNOWN; the string "UNKNOWN"
        // also reaches UNKNOWN, by a direct match.
        return paymentMethodDto == null ? PaymentMethodDto.UNKNOWN : paymentMethodDto;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("com.valviren.mpp.data.dtos.payment.PaymentMethodSerializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, PaymentMethodDto paymentMethodDto) {
        encoder.encodeString(paymentMethodDto.getSerializedValue());
    }
}

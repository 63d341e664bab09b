/*
 * Turns PaymentServiceTypeDto values into plain strings and back for kotlinx.serialization, using
 * each constant's getSerializedValue() as its wire form. deserialize scans the constants in
 * declaration order for an exact, case-sensitive match. It answers UNKNOWN when nothing matches or
 * decoding throws, so callers never see a decoding error. serialize writes the constant's string
 * unchanged.
 */
package com.valviren.mpp.data.dtos.payment;

import java.util.NoSuchElementException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializer(forClass = PaymentServiceTypeDto.class)
public final class PaymentServiceSerializer implements KSerializer<PaymentServiceTypeDto> {

    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final PaymentServiceSerializer INSTANCE = new PaymentServiceSerializer();

    private PaymentServiceSerializer() {
    }

    @Override
    public PaymentServiceTypeDto deserialize(Decoder decoder) {
        PaymentServiceTypeDto result;
        try {
            String serializedValue = decoder.decodeString();
            PaymentServiceTypeDto[] values = PaymentServiceTypeDto.values();
            int length = values.length;
            int index = 0;
            PaymentServiceTypeDto match;
            // Linear search that stops at the first equal value, so if two constants shared a
            // string the one declared earlier would win; an empty values() array gives null at
            // once.
            while (true) {
                if (index >= length) {
                    match = null;
                    break;
                }
                match = values[index];
                if (serializedValue.equals(match.getSerializedValue())) {
                    break;
                }
                index++;
            }
            if (match == null) {
                // Thrown only to reach the catch below, which turns it into null and so into
                // UNKNOWN.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            result = match;
        } catch (Throwable th) {
            // Any decoding failure or unknown value falls back to UNKNOWN
            result = null;
        }
        return result == null ? PaymentServiceTypeDto.UNKNOWN : result;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The descriptor is a STRING primitive named after this serializer's full class name.
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("com.valviren.mpp.data.dtos.payment.PaymentServiceSerializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, PaymentServiceTypeDto paymentServiceTypeDto) {
        encoder.encodeString(paymentServiceTypeDto.getSerializedValue());
    }
}

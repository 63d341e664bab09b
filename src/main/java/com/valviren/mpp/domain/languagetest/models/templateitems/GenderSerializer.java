package com.valviren.mpp.domain.languagetest.models.templateitems;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializer(forClass = Gender.class)
public final class GenderSerializer implements KSerializer<Gender> {

    public static final GenderSerializer INSTANCE = new GenderSerializer();

    private GenderSerializer() {
    }

    @Override
    public Gender deserialize(Decoder decoder) {
        Gender gender;
        try {
            // valueOf is case-sensitive. A string like "male", an unknown name or any decoder
            // error falls back to UNKNOWN instead of failing decoding.
            gender = Gender.valueOf(decoder.decodeString());
        } catch (Throwable th) {
            gender = Gender.UNKNOWN;
        }
        return gender;
    }

    @Override
    public void serialize(Encoder encoder, Gender value) {
        // Writes serializedValue, not name(). It must stay equal to the constant name for a value
        // to decode back to itself.
        encoder.encodeString(value.getSerializedValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // A primitive string descriptor, which matches the plain string read and written above.
        return SerialDescriptorsKt.PrimitiveSerialDescriptor(
                "com.valviren.mpp.domain.languagetest.models.templateitems.GenderSerializer",
                PrimitiveKind.STRING.INSTANCE
        );
    }
}

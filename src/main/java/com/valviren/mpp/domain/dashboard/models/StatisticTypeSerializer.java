/*
 * Encodes StatisticTypeDTO as a single string and decodes it back, so the enum travels as a
 * primitive value rather than as a structured object. The DTO's @Serializable annotation points
 * here, and the singleton INSTANCE serves every use.
 */
package com.valviren.mpp.domain.dashboard.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializer(forClass = StatisticTypeDTO.class)
public final class StatisticTypeSerializer implements KSerializer<StatisticTypeDTO> {
    public static final StatisticTypeSerializer INSTANCE = new StatisticTypeSerializer();

    private StatisticTypeSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // Declares the format as a primitive STRING whose serial name is this serializer's fully
        // qualified class name.
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("com.valviren.mpp.domain.dashboard.models.StatisticTypeSerializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, StatisticTypeDTO value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.getSerializedValue());
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public StatisticTypeDTO deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Decoding does a linear scan over every constant and matches on the serialized string;
        // for example, "SCORE_READING" yields SCORE_READING.
        String serializedAssessmentState = decoder.decodeString();
        StatisticTypeDTO[] values = StatisticTypeDTO.values();
        for (StatisticTypeDTO it : values) {
            if (Intrinsics.areEqual(it.getSerializedValue(), serializedAssessmentState)) {
                return it;
            }
        }
        // Any string with no match, such as a value added only on the other side, falls back to
        // UNKNOWN instead of throwing, so unrecognised text does not fail decoding.
        return StatisticTypeDTO.UNKNOWN;
    }
}

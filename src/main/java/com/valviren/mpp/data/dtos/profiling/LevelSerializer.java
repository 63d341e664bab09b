/*
 * Converts LevelDto values to and from a single string for kotlinx.serialization, using each
 * constant's serialized value. Encoding writes that value directly. Decoding reads a string and
 * scans the constants in declaration order for one with an equal serialized value. Once the
 * decoder has passed its null check, any failure falls back to UNKNOWN and is not rethrown. That
 * covers both a string that matches no constant and an exception from decodeString itself. The
 * class is used through the shared INSTANCE, since its constructor is private.
 */
package com.valviren.mpp.data.dtos.profiling;

import java.util.NoSuchElementException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@Serializer(forClass = LevelDto.class)
public final class LevelSerializer implements KSerializer<LevelDto> {
    public static final LevelSerializer INSTANCE = new LevelSerializer();

    private LevelSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, LevelDto level) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(level, "obj");
        encoder.encodeString(level.getSerializedValue());
    }

    @Override
    public LevelDto deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        LevelDto levelDto = null;
        // Any value that cannot be decoded or matched falls back to UNKNOWN.
        try {
            String serializedValue = decoder.decodeString();
            LevelDto[] values = LevelDto.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    levelDto = null;
                    break;
                }
                LevelDto candidate = values[i];
                // The first constant whose serialized value equals the input wins, so if two
                // constants shared a value, the one declared earlier would always be chosen.
                if (Intrinsics.areEqual(candidate.getSerializedValue(), serializedValue)) {
                    levelDto = candidate;
                    break;
                }
                i++;
            }
            if (levelDto == null) {
                // This throw is caught straight away by the handler below, so its only effect is
                // to send the no-match case into the UNKNOWN fallback.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        } catch (Throwable e) {
            levelDto = LevelDto.UNKNOWN;
        }
        return levelDto;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The descriptor is a primitive STRING kind named after this serializer's fully qualified
        // class name.
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("com.valviren.mpp.data.dtos.profiling.LevelSerializer", PrimitiveKind.STRING.INSTANCE);
    }
}

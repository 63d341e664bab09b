/*
 * Converts SittingStatusDto to and from its serialised string for kotlinx.serialization, and is
 * used through the singleton INSTANCE. Encoding writes getSerialisedValue(). Decoding looks for
 * the first constant whose value equals the input and returns UNKNOWN when none does. Decoder
 * errors are not caught here.
 */
package com.valviren.mpp.data.dtos.sittings;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

@Serializer(forClass = SittingStatusDto.class)
public final class SittingStatusDtoSerializer implements KSerializer<SittingStatusDto> {
    public static final SittingStatusDtoSerializer INSTANCE = new SittingStatusDtoSerializer();

    private SittingStatusDtoSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, SittingStatusDto sittingStatusDto) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(sittingStatusDto, "value");
        encoder.encodeString(sittingStatusDto.getSerialisedValue());
    }

    @Override
    public SittingStatusDto deserialize(Decoder decoder) {
        SittingStatusDto sittingStatusDto;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // An exception from decodeString propagates to the caller; only a string that decodes but
        // matches nothing is turned into UNKNOWN.
        String serialisedValue = decoder.decodeString();
        SittingStatusDto[] values = SittingStatusDto.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                sittingStatusDto = null;
                break;
            }
            SittingStatusDto candidate = values[i];
            if (Intrinsics.areEqual(candidate.getSerialisedValue(), serialisedValue)) {
                sittingStatusDto = candidate;
                break;
            }
            i++;
        }
        // A null result means the loop found no match. For example, "invalidated" gives
        // INVALIDATED, "" matches UNKNOWN directly, and "pending" falls back to UNKNOWN.
        return sittingStatusDto == null ? SittingStatusDto.UNKNOWN : sittingStatusDto;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("com.valviren.mpp.data.dtos.sittings.SittingStatusDtoSerializer", PrimitiveKind.STRING.INSTANCE);
    }
}

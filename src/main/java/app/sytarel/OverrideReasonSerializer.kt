/*
 * Converts SytarelEventType values to and from plain JSON strings, writing a fixed code per
 * constant and reading back by constant name, with OTHER as the fallback.
 */
package app.sytarel

import app.brivalia.SytarelEventType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Maps SytarelEventType to a string on the wire. Writing uses the custom codes below, while
 * reading matches the exact enum constant name.
 */
internal class OverrideReasonSerializer : KSerializer<SytarelEventType> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.valviren.kmp.exam.languagetest.dtos.OverrideReasonSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SytarelEventType {
        // Unrecognised reasons fall back to OTHER
        return runCatching {
            // runCatching covers both decodeString and valueOf, so a non-string token or a name
            // that does not match a constant exactly also yields OTHER; for example the written
            // code "outofapp_infringement" reads back as OTHER, and so does the empty string
            // written for NONE.
            SytarelEventType.valueOf(value = decoder.decodeString()) // decodes the literal enum name
        }.getOrDefault(
            defaultValue = SytarelEventType.OTHER
        )
    }

    /**
     * The when has no else branch, so adding a constant to SytarelEventType stops this from
     * compiling until it gets a code here.
     */
    override fun serialize(encoder: Encoder, value: SytarelEventType) {
        encoder.encodeString(
            value = when (value) {
                SytarelEventType.SYTAREL_OUT_OF_APP -> "outofapp_infringement"
                SytarelEventType.SYTAREL_LONG_CAMERA_PAUSE -> "camera_violation_infringement"
                SytarelEventType.RESPONSE_TIMEOUT -> "response_time_exceeded"
                SytarelEventType.ITEM_TIMEOUT_PARTIAL_RESPONSE -> "timeout_partial_response"
                SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE -> "timeout_no_response"
                SytarelEventType.SYTAREL_SCREENSHOT_TAKEN -> "screenshot_infringement"
                SytarelEventType.OTHER -> "UNKNOWN - Please investigate"
                SytarelEventType.NONE -> ""
            }
        )
    }
}

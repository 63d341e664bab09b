/*
 * Three NFC options, each with a raw name. Serialization goes through
 * NfcProcessingOptionSerializer by ordinal, so the order of the constants must match that
 * serializer's descriptor.
 */
package app.workflow.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NfcProcessingOptionSerializer::class)
enum class NfcProcessingOption(val rawName: String) {
    OFF("off"),
    OPTIONAL("optional"),
    ONLY("required");

    companion object {
        // Serializer resolved once, on first use.
        internal val cachedSerializer: Lazy<KSerializer<NfcProcessingOption>> =
            lazy(LazyThreadSafetyMode.PUBLICATION, NfcProcessingOptionSerializerProvider)
    }
}

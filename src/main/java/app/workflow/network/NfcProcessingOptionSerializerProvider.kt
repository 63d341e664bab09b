/*
 * Supplies NfcProcessingOptionSerializer as a function, which the enum's lazy cachedSerializer
 * calls on first use.
 */
package app.workflow.network

import kotlinx.serialization.KSerializer

object NfcProcessingOptionSerializerProvider :
    () -> KSerializer<NfcProcessingOption> {
    override fun invoke(): KSerializer<NfcProcessingOption> = NfcProcessingOptionSerializer
}

package app.scan

import app.recording.CertificateTabAdapterLogCollector

class SendEventCoroutine(
    val viewModel: GuidedTaskTextualViewModel,
    val logCollector: CertificateTabAdapterLogCollector
) {
    operator suspend fun invoke() {
        // The channel is unlimited, so this send never suspends waiting for a consumer.
        viewModel.eventChannel.send(logCollector)
    }
}

/*
 * Queues one recording event on eventChannel for the view model's collector to hand to
 * handleEvent.
 */
package app.scan

import recording.ReadAloudIntent as CertificateTabAdapterLogCollector

class SendEventCoroutine(
    val viewModel: GuidedTaskTextualViewModel,
    val logCollector: CertificateTabAdapterLogCollector
) {
    operator suspend fun invoke() {
        viewModel.eventChannel.send(logCollector)
    }
}

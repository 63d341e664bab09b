/*
 * Dispatches a failure to one of several reactions, chosen by the kind given at construction. Kind
 * 0 delegates to VerifyStatusErrorHandler and kind 1 clears the repository's sittings state to
 * null. Kind 2 writes through a ScopedWriter, and every other value emits a certificate-generation
 * UiError.
 */
package app.ixsafen

import app.certificate4.CertificatePresentationViewModel
import app.certificate4.UiError
import app.binding.keys.ImagePickerStrings
import app.dashboard.repository.SittingsRepositoryImpl
import app.storage3.ScopedWriter

class VerifyErrorHandler(private val kind: Int, private val target: Any?) {

    suspend fun handle(collector: Any?, error: Any?): Any? {
        return when (kind) {
            0 -> VerifyStatusErrorHandler(target).handle(collector, error)
            1 -> {
                val repo = target as SittingsRepositoryImpl
                repo.sittingsState.emit(null)
            }
            2 -> {
                // Here the writer comes in as the first argument; the flag is not used.
                val repo = collector as ScopedWriter
                repo.write()
            }
            else -> {
                val model = target as CertificatePresentationViewModel
                model.events.emit(UiError(ImagePickerStrings.certificate_generation_error_message))
            }
        }
    }
}

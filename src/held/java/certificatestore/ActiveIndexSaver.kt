/*
 * Writes an option index into the view model's saved state under the active-certificate key, but
 * first reads the stored value and skips the write when it already equals the index.
 */
package certificatestore

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.firstOrNull

class ActiveIndexSaver(
    private val viewModel: CertificateStoreViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        val storedIndex = viewModel.savedStateHandle
            .getLiveData(CertificateStoreViewModel.KEY_ACTIVE_CERTIFICATE_INDEX, 0)
            .asFlow()
            .firstOrNull()

        if (storedIndex == null || storedIndex != index) {
            viewModel.savedStateHandle[CertificateStoreViewModel.KEY_ACTIVE_CERTIFICATE_INDEX] = index
        }
    }
}

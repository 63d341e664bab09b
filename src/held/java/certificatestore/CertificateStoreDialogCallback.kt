/*
 * Receives values from the dialog and routes them by a fixed mode. Mode 0 takes an option list and
 * writes each title onto the tab at the same position. Any other mode takes a text value and
 * handles it in a coroutine on the store view model.
 */
package certificatestore

import androidx.lifecycle.viewModelScope
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import dashboard.certificate.CertificateStoreOption
import kotlinx.coroutines.launch

class CertificateStoreDialogCallback(
    private val fragment: CertificateStoreDialogFragment,
    private val mode: Int
) : (Any?) -> Unit {

    // mode 0 handles the option list, any other mode a text value
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> updateTabTitles(value as List<CertificateStoreOption>)
            else -> onCopyReceived(value as String)
        }
    }

    private fun updateTabTitles(options: List<CertificateStoreOption>) {
        // Tabs are matched by position, and options past the last tab are skipped because getTabAt
        // returns null for them.
        options.onEachIndexed { index, option ->
            fragment.binding.tabLayout.getTabAt(index)?.text = option.title
        }
    }

    private fun onCopyReceived(copy: String) {
        val storeViewModel = fragment.storeViewModel
        // The handler runs in the view model's scope, so clearing that view model cancels it.
        storeViewModel.viewModelScope.launch { TextEventHandler(storeViewModel, copy)() }
    }
}

/*
 * Builds CertificatePresentationViewModel from the arguments bundle passed at construction, taking
 * its collaborators from Koin.
 */
package app.certificate4

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import app.connect.ConnectFlowLauncher

import com.valviren.mpp.domain.certificatestore.interactors.CertificatePresentationInteractor

import org.koin.core.component.KoinComponent

class CertificatePresentationViewModelFactory(owner: SavedStateRegistryOwner, private val arguments: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, arguments), KoinComponent {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Throws if the bundle is null or lacks KEY_ORDER_ID, while the certificate path may be
        // null.
        val orderId = arguments!!.getString("KEY_ORDER_ID") as String
        val certificatePath = arguments.getString("KEY_CERTIFICATE_FILE_PATH")
        val interactor: CertificatePresentationInteractor = getKoin().get()
        val launcher: ConnectFlowLauncher = getKoin().get()
        return CertificatePresentationViewModel(orderId, certificatePath, interactor, launcher) as T
    }

    companion object
}

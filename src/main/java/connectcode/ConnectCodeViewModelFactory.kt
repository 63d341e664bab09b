/*
 * Creates ConnectCodeViewModel from the screen's argument Bundle and dependencies resolved through
 * Koin. Requests for any other class throw NoSuchViewModelException.
 */
package connectcode

import errors.NoSuchViewModelException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.activation2.SittingActivator
import app.di3.ConnectConfig
import app.connect.ConnectFlowLauncher
import app.activation3.ActivationAction
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ConnectCodeViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val arguments: Bundle,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null), KoinComponent {

    /**
     * The unchecked cast to T holds only because of the exact class check below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The comparison is exact, so subclasses are rejected as well.
        if (modelClass != ConnectCodeViewModel::class.java) {
            throw NoSuchViewModelException("No such ViewModel of name ${modelClass.canonicalName}")
        }
        // Both the organization name and the connect code are required, and a missing key makes
        // the non-null cast throw.
        val organizationName = arguments.getString("KEY_ORGANIZATION_NAME") as String
        val connectCode = arguments.getString("KEY_CONNECT_CODE") as String
        // Read with Bundle.get, so a missing entry or a value of another type fails at this cast.
        val activateCodeUseCaseType = arguments["KEY_ACTIVATE_CODE_USE_CASE_TYPE"] as ActivationAction
        // Optional: it is null when the key is absent.
        val sittingId = arguments.getString("KEY_SITTING_ID")
        // Each Koin get throws if no definition of that type is registered.
        val connectCodeRepository = get<SittingActivator>()
        val sittingRepository = get<ConnectConfig>()
        val connectCodeUseCase = get<ConnectFlowLauncher>()


        return ConnectCodeViewModel(organizationName,
            connectCode,
            activateCodeUseCaseType,
            sittingId,
            connectCodeRepository,
            sittingRepository,
            connectCodeUseCase,
        ) as T
    }

    companion object
}

/*
 * Holds the connect-code screen's arguments and its injected dependencies, plus a shared flow that
 * carries one-off events to the UI.
 */
package connectcode

import androidx.lifecycle.ViewModel
import app.activation3.ActivationAction
import app.activation2.SittingActivator
import app.di3.ConnectConfig
import app.connect.ConnectFlowLauncher
import app.connect.ConnectFlowType2 as ConnectFlowType
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ConnectCodeViewModel(
    val organizationName: String,
    val connectCode: String,
    val activateCodeUseCaseType: ActivationAction,
    val sittingId: String?,
    val connectCodeRepository: SittingActivator,
    val sittingRepository: ConnectConfig,
    val connectCodeUseCase: ConnectFlowLauncher,
) : ViewModel() {
    /**
     * Must be assigned before ConnectCodeLoader.load reads it.
     */
    lateinit var connectCodeFlowType: ConnectFlowType

    /**
     * There is no replay, so events emitted while nothing is collecting are lost. With collectors
     * present, up to 10 events can wait in the buffer before emit suspends.
     */
    val events = MutableSharedFlow<Any>(
        extraBufferCapacity = 10,
    )
}

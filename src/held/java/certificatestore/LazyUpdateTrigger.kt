package certificatestore

import androidx.lifecycle.viewModelScope
import events.CaptureSource
import kotlinx.coroutines.launch

/**
 * Actions of [CertificateStoreViewModel], chosen by [selector]: posts a [NavigateBackEvent]
 * or launches [UpdateContentBlock] in the view model scope.
 */
internal class LazyUpdateTrigger(private val selector: Int, private val viewModel: CertificateStoreViewModel) : Function0<Unit> {
    override operator fun invoke() {
            when (selector) {
        
        // Selector 0 posts a back navigation event through the selectedIndex holder.
        0 -> viewModel.selectedIndex.value = CaptureSource.wrap<NavigateBackEvent>(NavigateBackEvent.instance) 
        
        
        else -> {
            // Any other selector starts content loading, cancelled when the view model is cleared.
            viewModel.viewModelScope.launch{
                UpdateContentBlock(viewModel)
            }
        }
        }
    }
}

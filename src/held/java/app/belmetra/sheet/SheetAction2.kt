package app.belmetra.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixsafen.android.sdk.capture.common.SdkController
import hostedwebdi.SdkComponentWrapper

/**
 * Deferred actions of [BelmeTraModuleBottomSheet], selected by [kind]:
 * 0 builds the SDK component wrapper, 1 hides the loading indicator,
 * anything else obtains the sheet's view model.
 */
class SheetAction2<T : Any>(
    private val owner: BelmeTraModuleBottomSheet,
    private val kind: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> SdkController.getInstance().getSdkComponent(owner.requireContext()).let(::SdkComponentWrapper)
        // Returns Unit, so this kind is only valid with T as Unit.
        1 -> owner.setLoading(false)
        else -> {
            val factory = ViewModelFactory()
            val provider = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            // Keyed by the sheet's own store, so the same instance survives configuration changes.
            provider[FirstEventMarker::class]
        }
    } as T

    private class ViewModelFactory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds FirstEventMarker whatever class is requested.
            return FirstEventMarker() as T
        }
    }
}

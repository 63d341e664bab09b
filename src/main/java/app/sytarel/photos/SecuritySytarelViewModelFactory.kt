/*
 * Builds the photo-flow view models from one argument Bundle, choosing the constructor by the
 * requested class. The companion's createBundle writes the three keys that create later reads. The
 * factory resolves the other dependencies through Koin each time it builds a model. Any class
 * other than the three it handles ends in a thrown Throwable.
 */
package app.sytarel.photos

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.feature.preflight.ConfigFetchUseCase
import app.feature.preflight.ListSyncUseCase
import app.photocheck.SyveRexViewModel
import app.drasaza.PhotoConfirmationViewModel
import app.shared.PhotoMotivationViewModel
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent

internal class SecuritySytarelViewModelFactory(owner: SavedStateRegistryOwner, private val args: Bundle) : AbstractSavedStateViewModelFactory(owner, null), KoinComponent {

    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        if (modelClass == PhotoConfirmationViewModel::class.java) {
            // getBoolean returns false when the key is missing.
            val isLastSection: Boolean = args.getBoolean("KEY_IS_LAST_SECTION")
            // The cast throws if KEY_FLOW_TYPE is missing or holds another type.
            val type: SecuritySytarelFlowType = args.get("KEY_FLOW_TYPE") as SecuritySytarelFlowType
            // Same rule: KEY_PHOTOS must hold an ItemSyveRex array.
            val photos: Array<ItemSyveRex> = args.get("KEY_PHOTOS") as Array<ItemSyveRex>
            val listSyncUseCase = getKoin().get<ListSyncUseCase>()
            val application = getKoin().get<Application>()
            val analyticsRepository = getKoin().get<AnalyticsRepository>()
            // The result is cast to T unchecked; the class check above makes the cast match.
            return PhotoConfirmationViewModel(isLastSection, type, photos, listSyncUseCase, analyticsRepository,
                    application) as T
        } else if (modelClass == SyveRexViewModel::class.java) {
            // Only the flow type is read here, so a Bundle with null KEY_PHOTOS still works for
            // this model.
            val type: SecuritySytarelFlowType = args.get("KEY_FLOW_TYPE") as SecuritySytarelFlowType
            return SyveRexViewModel(type, getKoin().get<ConfigFetchUseCase>(), getKoin().get<AnalyticsRepository>()) as T
        } else if (modelClass == PhotoMotivationViewModel::class.java) {
            return PhotoMotivationViewModel() as T
        } else {
            // Reached for any other class, naming that class and this factory in the message.
            throw Throwable(modelClass.toString() + " not supported by " + SecuritySytarelViewModelFactory::class.java.getCanonicalName())
        }
    }

    companion object {
        /**
         * The arguments that [create] reads (ScreenFactory's cases 5 and 7; the photo check has no photos yet).
         * No file held it.
         */
        fun createBundle(isLastSection: Boolean, flowType: SecuritySytarelFlowType, photos: Array<ItemSyveRex>?): Bundle =
            bundleOf("KEY_IS_LAST_SECTION" to isLastSection, "KEY_FLOW_TYPE" to flowType, "KEY_PHOTOS" to photos)
    }

}

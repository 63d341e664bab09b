package app.assessment

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.leadform.LeadFormViewModel
import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The lead form's view model, its saved state seeded with [arguments]: the lead form branch of the
 * held [ViewModelFactory]'s variant 1, which its lazy factory builds.
 */
internal class LeadFormViewModelFactory(
    owner: SavedStateRegistryOwner,
    val arguments: Bundle?
) : AbstractSavedStateViewModelFactory(owner, arguments), KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = LeadFormViewModel(
        handle, get<LeadFormInteractor>()
    ) as T
}

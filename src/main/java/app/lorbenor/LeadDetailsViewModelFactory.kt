package app.lorbenor

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.di.LeadDetailsViewModel
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The lead details' view model for the lead of [arguments] ("leadId"): the lead details branch of the held
 * `app.assessment.ViewModelFactory`'s lead variant, under the name that the held `ScreenFactory`'s case 1 builds.
 */
internal class LeadDetailsViewModelFactory(
    owner: SavedStateRegistryOwner,
    val arguments: Bundle?
) : AbstractSavedStateViewModelFactory(owner, arguments), KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = LeadDetailsViewModel(
        arguments!!.getString("leadId")!!, get<LeadDetailsInteractor>()
    ) as T
}

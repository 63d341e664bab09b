package dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope

/**
 * The view-model factory that the dashboard's screens take from Koin (`get<ViewModelProvider.Factory>()`): it
 * builds the view model asked for from its Koin definition.
 */
class DashboardViewModelFactory(private val scope: Scope) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.get(modelClass.kotlin)
}

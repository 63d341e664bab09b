package dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The view-model factory that the dashboard's screens take from Koin (`get<ViewModelProvider.Factory>()`): it
 * builds the view model asked for from its Koin definition, which is handed the owner's creation extras (the test intro's
 * reads its arguments there).
 */
class DashboardViewModelFactory(private val scope: Scope) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.get(modelClass.kotlin)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        scope.get(modelClass.kotlin) { parametersOf(extras) }
}

/*
 * Fetches the country ISO code list on the IO dispatcher, stores it in the view model, then emits
 * formatted labels.
 */
package developeroptions

import androidx.lifecycle.LiveDataScope
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveDataScope<List<String>>.loadCountryNames(
    viewModel: DeveloperOptionsViewModel2
) {
    viewModel.items = withContext(Dispatchers.IO) {
        (viewModel.interactor.getCountryISOList() as ResultWrapper.Success<List<String>>).data
    }
    // items keeps the raw codes, and each emitted label sits at the same index as its code.
    emit(viewModel.items.map { viewModel.formatCountry(it) })
}

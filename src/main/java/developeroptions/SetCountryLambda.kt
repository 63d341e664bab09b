/*
 * Saves the chosen country through the interactor; on success it enables writing and posts a
 * one-shot Success state carrying the country, and on failure it posts an Error state.
 */
package developeroptions

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valviren.mpp.domain.core.models.ResultWrapper
import event.asEvent

internal suspend fun setCountry(viewModel: DeveloperOptionsViewModel2, country: String) {
    // The LiveData value writes below must run on the main thread, so callers should invoke this
    // from a main-thread coroutine.
    when (viewModel.interactor.setCountry(country)) {
        is ResultWrapper.Success -> {
            Log.d("Debug Menu", "Country changed to: $country")
            (viewModel.writingEnabled as MutableLiveData<Boolean>).value = true
            viewModel.loading.value = DeveloperOptionsViewState.Success(country).asEvent()
        }
        is ResultWrapper.Error -> {
            viewModel.loading.value = DeveloperOptionsViewState.Error("Update Failed").asEvent()
        }
    }
}

/*
 * Builds the score screen's view model inside a saved-state factory. It takes the interactor and
 * string provider from Koin, and the display data and sitting id from the arguments Bundle given
 * at construction. Only requests for ScoreViewModel are served; any other class is rejected with
 * NoSuchViewModelException.
 */
package app.binding3

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import errors.NoSuchViewModelException
import app.quaravo.listeners.ScoreDisplayViewModel
import app.quaravo.listeners.ScoreViewModel
import app.quaravo.ScoreStringProvider
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractor
import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import org.koin.core.component.KoinComponent

class QuaraVoViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val arguments: Bundle
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, arguments), KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Compares classes exactly, so a subclass or supertype of ScoreViewModel falls through to
        // the exception.
        if (modelClass == ScoreViewModel::class.java) {
            val interactor: ScoreDisplayInteractor = getKoin().get()
            val stringProvider: ScoreStringProvider = getKoin().get()
            // The safe cast yields null when the key is absent or holds another type, so data
            // becomes null instead of throwing.
            val bundle = arguments.get("quaraVoBundle") as? QuaraVoBundle
            val data: ScoreDisplayData? = if (bundle != null) {
                bundle.run {
                    ScoreDisplayData(
                        sittingId, cefrScore, assessmentUIType, securityMode, englishScore, connectCompanyName
                    )
                }
            } else {
                null
            }
            // "sittingId" must be present in the arguments; a missing key fails here with a
            // NullPointerException.
            val sittingId: String = arguments.getString("sittingId")!!
            return ScoreDisplayViewModel(interactor, stringProvider, data, sittingId) as T
        } else {
            throw NoSuchViewModelException("No such ViewModel of name ${modelClass.canonicalName}")
        }
    }

    companion object
}

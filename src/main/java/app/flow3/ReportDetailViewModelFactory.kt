/*
 * Builds ReportDetailViewModel for a saved-state owner, taking sittingId from the Bundle given to
 * the constructor and the interactor from Koin.
 */
package app.flow3

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valviren.mpp.domain.reportdetail.interactors.ReportDetailInteractor
import org.koin.core.component.KoinComponent

class ReportDetailViewModelFactory(owner: SavedStateRegistryOwner,
                                   private val defaultArgs: Bundle?) :
		AbstractSavedStateViewModelFactory(owner, null),
		KoinComponent
{
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(key: String,
	                                    modelClass: Class<T>,
	                                    handle: SavedStateHandle): T
	{
		if(modelClass == ReportDetailViewModel::class.java)
		{
			// A null Bundle or a missing sittingId entry makes !! throw NullPointerException.
			val sittingId = defaultArgs?.getString("sittingId")!!
			val interactor = getKoin().get<ReportDetailInteractor>()
			return ReportDetailViewModel(sittingId, interactor) as T
		}
		// Any other ViewModel class is rejected with a Throwable naming the requested class and
		// this factory.
		throw Throwable(
				"${modelClass} not supported by ${ReportDetailViewModelFactory::class.java.canonicalName}")
	}
	
	companion object
}

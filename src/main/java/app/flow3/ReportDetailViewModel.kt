/*
 * Loads the report for one sittingId and exposes the screen state as a flow of non-null
 * BaseCollector values, plus navigation events. loadData subscribes to the interactor's data flow
 * and pushes LoggingCollector.INSTANCE when collection starts. It turns the data into item lists
 * through ReportDetailCardsFlow, then sets ReadyState for each list, or EmptyCollector on failure.
 * loadData runs once from init and is also handed to retryAction as its callback.
 */
package app.flow3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.ErrorLogger
import app.events2.DashboardEvent
import app.ui.components.GenericErrorViewModel
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.reportdetail.interactors.ReportDetailInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import app.livedata.publish
import parcel.EventWrapper

class ReportDetailViewModel(private val sittingId: String,
                            private val interactor: ReportDetailInteractor) : ViewModel()
{
	/**
	 * Starts as null, so dataFlow, which skips nulls, emits nothing until loading begins.
	 */
	private val userInteractions = MutableStateFlow<BaseCollector?>(null)
	
	val dataFlow = userInteractions.filterNotNull()
	
	val eventLiveData = MutableLiveData<EventWrapper<DashboardEvent>?>()
	
	@JvmField val retryAction = GenericErrorViewModel(::loadData)
	
	init
	{
		loadData()
	}
	
	/** A card's event, handed to the screen's observer once (the cards' bound `onNavEventTriggered`). */
	fun onNavEventTriggered(event: DashboardEvent) = eventLiveData.publish(event)
	
	private fun loadData()
	{
		viewModelScope.launch {
			val flow = interactor.getDataFlow(sittingId)
					.onStart {
						userInteractions.emit(LoggingCollector.INSTANCE)
					}
			// Yields the item lists shown on the screen
			ReportDetailCardsFlow(flow, this@ReportDetailViewModel)
					.catch {
						ErrorLogger.logError("[ReportDetail]", ResultWrapper.Error(it))
						userInteractions.emit(EmptyCollector.INSTANCE)
					}.onEach {
						userInteractions.emit(ReadyState(it))
					}.onCompletion {
					}.flowOn(Dispatchers.Default)
					.stateIn(viewModelScope)
					.launchIn(viewModelScope)
		}
	}
}

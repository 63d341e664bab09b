/*
 * Starts an assessment flow for a view model. One coroutine signals the start, begins performance
 * monitoring and runs a security check. The check's result becomes either a completion event on a
 * shared flow or a navigation event in live data. A second coroutine logs the chosen flow type as
 * an analytic.
 */
package assessment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.sittings.FlowType
import sollerix.ResultLoader
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.analytics.models.PerformanceTag
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

internal class AssessmentViewModel(
    internal val securityMode: SecurityMode,
    internal val monitor: ResultLoader,
    private val performanceRepository: PerformanceRepository
) : ViewModel() {

    val flowLiveData = MutableLiveData<NavigationEvent?>(null)
    /**
     * It holds no replay, so a completion emitted while nothing collects is lost. The extra buffer
     * lets emit go on without waiting for slow collectors until ten events are queued.
     */
    val flowEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 10)

    fun startFlow(assessmentFlowType: FlowType, navigateToFeedback: Boolean) {

        viewModelScope.launch (Dispatchers.Default){

            // The value is posted rather than set because this runs off the main thread. If the
            // outcome event is posted before the main thread handles this one, observers see only
            // the later value.
            flowLiveData.postValue(FlowStartSignal)

            performanceRepository.startMonitoring(PerformanceTag.PROFILING_TST_START_TO_TST_END)

            val result = withContext(Dispatchers.Default) {

                assessment.SecurityCheckCoroutine(
                    this@AssessmentViewModel,
                    assessmentFlowType,
                    navigateToFeedback
                )()
            }

            // Success completes the flow; a failure navigates instead.
            result.fold(
                { _ -> flowEvents.emit(FlowCompletedEvent) },
                { _ ->
                    flowLiveData.postValue(FlowNavigationEvent(navigateToFeedback))
                }
            )
        }
        viewModelScope.launch {

            val analyticsRepository: AnalyticsRepository = GlobalContext.get().get()

            analyticsRepository.logAnalytic("DBG_USER_AUDIO_SETUP") {
                val cameradata = mapOf(
                    VALUE_USER_CAMERA_SETUP_TYPE to assessmentFlowType.name,
                )
                cameradata
            }
        }

    }
}

/** The flow type's key in the setup analytic: the key that the compiled analytic (held `AnalyticsProperties`, kind 0) gives it. */
private const val VALUE_USER_CAMERA_SETUP_TYPE = "assessment_flow_type"

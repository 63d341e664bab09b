/*
 * Drives the intro screen's startup. On creation it clears the security info's session id and mode
 * and stores the flow type, then loads the assessment state for that flow type and maps it to a
 * start event, a denial event or a back navigation. Screen state goes through a StateFlow that
 * starts null and is exposed filtered as nonNullState, while one-shot outcomes go through events.
 * A second coroutine separately refreshes sitting state, eligibility and navigation policy
 * alongside the first.
 */
package app.preflight2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activation2.SittingActivator
import app.binding4.SecurityInfo
import app.capture.PaymentMethodMapper
import app.camera2.ResultRepository
import app.feature.notification.CachedRepositoryWrapper
import app.feature.notification.PfcStartEvent
import app.flow.sittings.FlowType
import app.sytarel.constants.DefaultSytarelConstants
import app.sytarel.constants.SytarelState
import app.sytarel.constants.ReasonMessage
import flow.fetch.AssessmentRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class TalveNexIntroViewModel public constructor(
  public val assessmentRepository: AssessmentRepository,
  public val sessionRepository: SittingActivator,
  public val eligibilityUseCase: PaymentMethodMapper,
  public val navigationPolicy: ResultRepository,
  public val consentUseCase: CachedRepositoryWrapper,
  securityInfo: SecurityInfo,
  assessmentFlowType: FlowType,
) : ViewModel() {
  /**
   * With no replay, events emitted before a collector subscribes are lost; the ten-slot buffer
   * lets emit proceed without suspending while a collector lags.
   */
  public val events: MutableSharedFlow<IntroFlowEvent> = MutableSharedFlow(
      replay = 0,
      extraBufferCapacity = 10,
  )

  public val state: MutableStateFlow<LoadState?> = MutableStateFlow(null)

  public val nonNullState: Flow<LoadState> = state.filterNotNull()

  init {
    securityInfo.sessionId = null
    securityInfo.securityMode = null
    securityInfo.session = assessmentFlowType
    viewModelScope.launch {
      var result: Result<SytarelState>
      state.emit(NavigateToPaymentEvent)
      result = kotlin.runCatching {
        assessmentRepository.getAssessmentStateFlow(assessmentFlowType).first()
      }
      // The fixed 300 ms pause runs after loading ends, on success or failure, before the next
      // state is emitted.
      delay(300)
      state.emit(AccountDetailsViewModel)
      if (result.isFailure) {
        state.emit(NavigateBackEvent)
        return@launch
      }
      val initialState = result.getOrNull()
      // A DefaultSytarelConstants state continues to the start event; a ReasonMessage emits a
      // denial and stops; any other state, including null, navigates back.
      initialState as? DefaultSytarelConstants ?: ((initialState as?
          ReasonMessage)?.let {
        events.emit(DenyAssessmentStartEvent(it.header, it.body))
        return@launch
      }) ?: run {
        state.emit(NavigateBackEvent)
        return@launch
      }
      // Reached only for a DefaultSytarelConstants state; the send completes before the start
      // event is emitted.
      consentUseCase.repository.send(PfcStartEvent(assessmentFlowType))
      events.emit(DefaultFlowChecks.INSTANCE)
    }
    viewModelScope.launch {
      sessionRepository.loadSittingState()
      eligibilityUseCase()
      navigationPolicy.refresh()
    }
  }
}

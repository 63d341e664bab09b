/*
 * Holds the current user's sittings as a flow kept in a state flow, fetched from the remote source
 * and exposed through filtered views. A fetch happens either when getSittingsFlow is collected
 * while nothing is stored, or when clearStoredData turns a session event into a Load request that
 * the debounced pipeline started in init handles. Each derived flow (scored, speaking, core,
 * single sitting) builds on getSittingsFlow, so all of them share the same stored data and
 * loading. addMockLocalSitting prepends a sitting to whatever is stored, and a pending grading
 * sitting id is kept separately in preferences.
 */
package app.dashboard.repository

import app.remote.service.UserFetchRepository
import com.valviren.kmp.core.data.dtos.ConnectCodeWrapperDTO
import com.valviren.kmp.core.data.dtos.ScoreBreakdownDTO
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.core.repositories.InstrumentedSittingsRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.sittings.models.Sitting as DomainSitting
import com.valviren.mpp.domain.testing.getCEFRForESScoreTEST
import com.valviren.mpp.domain.dashboard.usecases.isCoreSkillsSitting
import app.core.crypto.SessionPausedEvent
import app.core.crypto.SessionResumedEvent
import app.core.crypto.SessionStartedEvent
import app.core.crypto.SessionTimeoutEvent
import app.core.crypto.SittingEvent
import app.core.crypto.AreaStateExpandedEvent as TestAreaStateExpandedEvent
import app.core.crypto.AreaStateToggledEvent as TestAreaStateToggledEvent
import app.core.crypto.AssessmentSessionFinished as TestSessionFinishedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import logging.ErrorLogger
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.manifest.SettingsStoreHolder as PreferencesHolder
import kotlinx.datetime.Instant as Instant2
import java.util.UUID

@Suppress("TooManyFunctions")
internal class SittingsRepositoryImpl(
    private val remoteSource: UserFetchRepository,
    private val localStorage: PreferencesHolder
) : SittingsRepository, InstrumentedSittingsRepository {
    /**
     * Runs the init pipeline; with SupervisorJob, a failing child coroutine does not cancel the
     * scope or its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Holds a flow rather than a list; null means nothing is loaded, which getSittingsFlow's
     * onStart takes as the cue to fetch, and which SessionStartedEvent sets to force that.
     */
    private val sittingsState = MutableStateFlow<Flow<List<SittingDto>>?>(null)
    /**
     * Created with no replay and no buffer, so emit waits until the init collector takes the
     * event.
     */
    private val sittingsEvents = MutableSharedFlow<SittingsCallEvent>()

    companion object {
        private const val PENDING_ID_DONE = "PENDING_SITTING_ID_KEY"
    }

    init {
        // debounce lets only the last event of a burst through after 500 ms of quiet, and conflate
        // drops waiting events while a fetch is still running; for example, Load events at 0, 100
        // and 200 ms cause a single fetch at about 700 ms.
        sittingsEvents
            .debounce(500L)
            .conflate()
            .onEach {
                ErrorLogger.log("Sittings :Event: $it")
            }
            .map {
                ErrorLogger.log("--- got Load: ")
                // A failed fetch gives this event an empty list and leaves the events collected, so
                // the next one (the dashboard's refresh after a sign-in) loads again.
                runCatching { fetchKnownSittings() }.getOrElse {
                    ErrorLogger.log("getSittignsFlow()", it)
                    flowOf(emptyList())
                }
            }
            .onEach { sittingsState.emit(it) }
            .onEach {
                ErrorLogger.log("Sittings :Event: sync $it")
            }
            .flowOn(Dispatchers.Default)
            .launchIn(scope)
    }

    /**
     * Throws when the remote result is a failure, and the callers catch it. Sittings whose skills
     * include TestFormat.UNKNOWN are removed, and the rest are ordered by newest startedAt first,
     * in a flow that emits that one list.
     */
    private suspend fun fetchKnownSittings(): Flow<List<SittingDto>> {

        return flowOf(
            remoteSource.fetchForCurrentUser().getOrThrow().sittingsList.filter {
                !it.assessmentSkills.contains(TestFormat.UNKNOWN)
            }.sortedByDescending { it.startedAt }
        )
    }

    override suspend fun addMockLocalSitting(
        testSkill: TestFormat, score: Int, status: TestSessionStatus, id: String?, completedAt: Instant2, gradingStatus: GradingStatus?
    ) {
        val mockSitting = SittingDto(
            id = id ?: UUID.randomUUID().toString(),
            startedAt = completedAt,
            assessmentSkills = listOf(testSkill),
            status = status,
            _securityMode = SecurityMode.EXAM,
            _connectCodeWrappers = listOf(ConnectCodeWrapperDTO()),
            gradingStatus = gradingStatus ?: GradingStatus.UNKNOWN,
            _score = ScoreDto(
                _englishScore = score,
                _cefrDescription = "Extended Cefr Description for  " + getCEFRForESScoreTEST(score),
                _breakdown = ScoreBreakdownDTO(
                    readingScore = score,
                    languageScore = score,
                    listeningScore = score,
                    pronunciationScore = score,
                    grammarScore = score,
                    vocabScore = score,
                    organisationScore = score
                ),
                _cefrScore = getCEFRForESScoreTEST(score)
            )
        )
        // The current list is read from the stored flow (empty if nothing is loaded), and the mock
        // goes in front without re-sorting, so the derived flows that pick by date sort again.
        sittingsState.update { oldState ->
            val allSittings = oldState?.first() ?: emptyList()
            val newState = allSittings
                .toMutableList()
                .apply {
                    add(0, mockSitting) // on top
                }
            flowOf(newState)
        }
    }

    /**
     * onStart fetches only when nothing is stored; transformLatest collects the stored flow and
     * switches to a newly stored one, cancelling the old one; a fetch error becomes one empty
     * list, after which this collection ends; distinctUntilChanged skips a list equal to the last
     * one emitted.
     */
    override fun getSittingsFlow(): Flow<List<SittingDto>> = sittingsState
        .onStart {
            val active = sittingsState.firstOrNull()
            if (active != null) {
                return@onStart
            }
            ErrorLogger.log(":onStart NULL active flow -> LOAD")
            sittingsState.emit(fetchKnownSittings())
        }
        .filterNotNull()
        .transformLatest { data ->
            emitAll(data)
        }
        .catch {
            ErrorLogger.log("getSittignsFlow()", it)
            emit(emptyList())
        }.distinctUntilChanged()

    /**
     * Sorts again by startedAt here, because a mock sitting is always placed at the top
     * regardless of its date.
     */
    override fun getLastCompletedSpeakingSittingFlow(): Flow<SittingDto?> = getSittingsFlow()
        .map { it.sortedByDescending { it.startedAt }.find { it.assessmentSkills.contains(TestFormat.SPEAKING) } }

    override fun getScoredSittingsFlow(): Flow<List<SittingDto>> = getSittingsFlow()
        .transform {
            emit(it.filter {
                // Ungraded sittings and graded ones without a score are both dropped.
                it.gradingStatus == GradingStatus.GRADED && it.score != null
            })
        }

    /**
     * Emits null when the id is not among the scored sittings, which includes the id of an
     * ungraded sitting.
     */
    override fun getScoredSittingFlow(sittingId: String): Flow<SittingDto?> = getScoredSittingsFlow()
        .map { it.find { it.id == sittingId } }

    /**
     * Picks the newest scored core-skills sitting, or null if there is none.
     */
    override fun getLastCoreScoredSittingFlow(): Flow<SittingDto?> = getScoredSittingsFlow()
        .map { it.sortedByDescending { it.startedAt }.firstOrNull { it.isCoreSkillsSitting() } }

    // The list is the signed-in user's, whose id the callers pass.
    override suspend fun getScoredSittings(userId: String): ResultWrapper<List<DomainSitting>> =
        getScoredSittingsFlow().first().map(::ScoredSittingModel).toSuccess()

    /**
     * Takes the current scored list once; a missing id becomes ResultWrapper.Error with
     * NoSuchElementException rather than a thrown exception.
     */
    override suspend fun getScoredSitting(userId: String, sittingId: String): ResultWrapper<DomainSitting> =
        getScoredSittingFlow(sittingId).first()?.let { ScoredSittingModel(it).toSuccess() }
            ?: ResultWrapper.Error(NoSuchElementException("No scored sitting $sittingId"))

    override fun isScoredSittingAvailableFlow(): Flow<Boolean> = getScoredSittingsFlow().map { it.isNotEmpty() }

    /**
     * A session start clears the stored flow and requests nothing. Most other listed events
     * request a reload, a finished session reloads only when successful, and an unlisted event
     * type throws IllegalStateException instead of returning a failed Result.
     */
    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        val out = when (event) {
            is SessionResumedEvent -> SittingsCallEvent.Load()
            is SessionStartedEvent -> {
                // Collectors already running keep their last list, since filterNotNull skips null;
                // only a new collection of getSittingsFlow then fetches afresh.
                sittingsState.emit(null)
                null
            }
            is SessionPausedEvent -> SittingsCallEvent.Load()
            is TestAreaStateExpandedEvent -> SittingsCallEvent.Load()
            is TestAreaStateToggledEvent -> SittingsCallEvent.Load()
            is SessionTimeoutEvent -> SittingsCallEvent.Load()
            is TestSessionFinishedEvent -> {
                when {
                    event.isSuccessful -> SittingsCallEvent.Load()
                    else -> null
                }
            }
            else -> throw IllegalStateException("Event ($event) handling not implemented.")
        }
        out?.also { sittingsEvents.emit(it) }
        return Result.success(Unit)
    }

    /**
     * Delete, get and set all use the same preferences key, so removing it clears the value that
     * the observe below reads.
     */
    override suspend fun deleteGradingPendingSittingID() {
        localStorage.preferences.remove(PENDING_ID_DONE)
    }

    override fun getGradingPendingSittingID(): Flow<String?> {
        return localStorage.preferences.observe(PENDING_ID_DONE)
    }

    override suspend fun setGradingPendingSittingID(value: String) {
        localStorage.preferences.put(PENDING_ID_DONE, value)
    }

}

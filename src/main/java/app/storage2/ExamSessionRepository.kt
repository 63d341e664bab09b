/*
 * Holds one exam sitting in two state flows: testData for the live sitting and resetEvents for its
 * exam properties. startExam creates a sitting remotely unless one is already held, and storeExam
 * builds the first TestDataDTO and the matching properties type, saves both locally, then emits
 * them. While the sitting runs, submitResponses, submitAnswer and completeSection change testData
 * through copies, and the job started by startObserving writes each non-null value to the local
 * store. Running jobs are tracked in testData's pendingJobs. clearStoredData stops the sync,
 * cancels those jobs, empties both flows and forgets the requested asset tokens.
 */
package app.storage2

import app.analytics.AnalyticsTracker
import app.core.crypto.Analytics
import app.core.crypto.SittingEvent
import app.core.model.AppConfig
import app.core.model.ProctorScope
import app.exam.model.ExamLoadingStep
import app.exam.model.ExamProperties
import app.exam.model.ResponseOverride
import app.exam.model.ResponseSource as ExamResponse
import app.exam.model.JobReference
import app.exam.state.ExamStateSaver
import app.flow.sittings.TestVariant
import app.remote.ExamRemoteDataSource
import app.ui.drawing.CaptureLambda
import app.repository.AnswerState
import app.repository.DownloadRepository
import app.recording.model.RecordingMode
import app.brivalia.SytarelEventType
import assetdownload.ExamAssetRequest
import java.util.concurrent.ConcurrentHashMap
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ExamDTO
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.exam.data.dtos.examproperties.CoreSkillsExamPropertiesDTO
import app.exam.model.ExamProperties as ExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.examproperties.WritingExamPropertiesDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.job
import kotlin.coroutines.coroutineContext

/**
 * Serves three interfaces from shared state, so the answer, download and tracking paths all read
 * and write the same testData and resetEvents.
 */
class ExamSessionRepository(
    val remoteDataSource: ExamRemoteDataSource,
    val localDataSource: ExamStateSaver,
    val scopeProvider: AppConfig,
    val examStorage: Analytics,
) : AnswerState, DownloadRepository, AnalyticsTracker {

    /**
     * Null means no sitting is held; every change copies the current value, and most updates leave
     * a null in place or throw on it.
     */
    val testData = MutableStateFlow<TestDataDTO?>(null)
    /**
     * Set by startObserving and cancelled first in clearStoredData.
     */
    var syncJob: Job? = null
    /**
     * Starts null, so the first collector of getTestDataFlow loads the saved properties; storeExam
     * and clearStoredData replace the value.
     */
    val resetEvents = MutableStateFlow<ExamProperties?>(null)

    // Only speaking exams carry this part of the content configuration.
    suspend fun getSpeakingConfiguration() =
        (this.getTestDataFlow().first() as? SpeakingExamPropertiesDTO)?.contentConfiguration

    public override fun addJob(job: JobReference) {
        // With no sitting held, the lambda returns null, so the job is not tracked; update may
        // rerun the lambda under contention, so it only builds a copy.
        this.testData.update { currentData ->
            var updatedJobs = currentData?.pendingJobs?.plus(job) ?: emptyList();
            currentData?.copy(pendingJobs = updatedJobs);
        };
    }

    public override fun removeJob(job: JobReference) {
        // minus drops only the first element equal to job, so a reference added twice stays listed
        // once.
        this.testData.update { currentData ->
            var updatedJobs = currentData?.pendingJobs?.minus(job) ?: emptyList();
            currentData?.copy(pendingJobs = updatedJobs);
        };
    }

    /** The tokens of the assets handed to the downloader in this sitting. */
    private val requestedAssets = ConcurrentHashMap.newKeySet<String>()

    // The first ask for an asset marks it, so a later progress does not hand it on again while it
    // is still downloading (the downloader would refuse it as a failure).
    override fun isDownloaded(request: ExamAssetRequest): Boolean = !requestedAssets.add(request.token)

    // As the download service's job action (DownloadJobAction) keeps it: a started download is a
    // pending asset step until its job ends; a failure or a present asset carries no job.
    override fun record(result: Result<*>) {
        // A failure or a null value returns here and tracks nothing.
        val job = result.getOrNull() as Job? ?: return
        val reference = JobReference(ExamLoadingStep.DOWNLOADING_ASSET, job, false)
        // The completion handler is attached before the reference is listed.
        job.invokeOnCompletion(CaptureLambda(this, reference, 16))
        addJob(reference)
    }

    public override suspend fun requestExam(examId: String, recordingMode: RecordingMode) : Result<String> {
        return this.localDataSource.storeRecordingPath(examId, recordingMode);
    }

    public override suspend fun loadLocalExam(examId: String, recordingMode: RecordingMode) : Result<String> {
        return this.localDataSource.findRecordingPath(examId, recordingMode);
    }

    public override suspend fun resolveExamData(examDataId: String, recordingMode: RecordingMode) : Result<String> {
        // Any failure of the local lookup counts as absent, so a missing or unreadable path falls
        // through to requestExam, which stores a new one.
        var localPath = this.loadLocalExam(examDataId, recordingMode).getOrNull();
        if (localPath != null) {
            return Result.success(localPath);
        }
        return this.requestExam(examDataId, recordingMode);
    }

    public override suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit> = runCatching {
        // The sync job is stopped first, so it no longer writes testData while the state is torn
        // down.
        this.syncJob?.cancel();
        // On a StateFlow this is simply the current value.
        var currentTestData = this.testData.firstOrNull();
        if (currentTestData != null) {
            var pendingJobs = currentTestData.pendingJobs;
            if (pendingJobs != null) {
                for (jobRef in pendingJobs) {
                    // Cancelling only signals each job; the loop does not wait for them to finish.
                    jobRef.job.cancel();
                }
            }
        }
        this.testData.emit(null);
        this.resetEvents.emit(null);
        // With the set empty, isDownloaded lets the next sitting hand every asset to the
        // downloader again.
        requestedAssets.clear()
        this.localDataSource.saveExamState();
    }

    public override suspend fun finishExam() : Result<TestDataDTO> {
        var properties = this.getTestDataFlow().first();
        var title = properties.title();
        // The sitting is fetched by the title of the stored properties, so this suspends until
        // properties exist.
        var fetchSittingResult = this.remoteDataSource.fetchSitting(title);
        var exception = fetchSittingResult.exceptionOrNull();
        if (exception != null) {
            return Result.failure(exception);
        }
        var sittingDto = fetchSittingResult.getOrThrow();
        var updatedTestData = this.testData.updateAndGet { currentData ->
            currentData?.copy(sittingStatus = sittingDto.status, skillTypes = sittingDto.assessmentSkills, score = sittingDto.score as ScoreDto?);
        };
        // With no sitting held, this throws instead of returning a failed Result, so the caller
        // sees an exception.
        if (updatedTestData == null) {
            throw Throwable("Unexpected null test data when finishing the exam");
        }
        return Result.success(updatedTestData);
    }

    public override fun observeTestData() : Flow<TestVariant> {
        // Each emitted properties value maps to its variant, so a new storeExam emits a new
        // variant.
        return this.getTestDataFlow().map { properties -> properties.type() };
    }

    /**
     * Emits the saved properties first only when nothing has been pushed to resetEvents yet, then
     * follows it; null resets are filtered out, so after clearStoredData a collector waits until
     * storeExam emits again. The saved properties are published to resetEvents (as the held
     * InitialCacheLoader, this block's compiled form, does), where the exam's end reads its type.
     */
    override fun getTestDataFlow() : Flow<ExamProperties> {
        return this.resetEvents.onStart {
            // Checked once for each new collector, so a collector that starts after a clear
            // reloads the saved properties.
            if (resetEvents.value == null) {
                resetEvents.emit(localDataSource.loadExamProperties());
            }
        }.filterNotNull();
    }

    public final fun getStoredValue(recordingMode: RecordingMode) : String {
        // The directory key depends only on the recording mode.
        var key = ExamStateSaver.Companion.recordingDirectory(recordingMode);
        var value = this.localDataSource.examClient.ensureDir(key).getOrNull();
        if (value != null) {
            return value;
        }
        // Both a failed ensureDir and a null path end here.
        throw IllegalStateException("ExamLocalStorage not found");
    }

    override fun observeSessions() : Flow<TestDataDTO> {
        // The collector writes into this flow; nulls are dropped, so subscribers see only held
        // sittings.
        return flow<TestDataDTO?> { CacheStateCollector(this@ExamSessionRepository).invoke(this) }.filterNotNull();
    }

    public override suspend fun startObserving() {
        // StateFlow replays its current value, so the sitting held at start is saved at once, and
        // later changes follow on the Default dispatcher.
        this.syncJob = flow<TestDataDTO?> { emitAll(testData) }
            .onEach { data -> if (data != null) localDataSource.saveTestData(data) }
            .flowOn(Dispatchers.Default)
            .launchIn((this.scopeProvider as ProctorScope).getScope());
    }

    public override suspend fun startExam(testVariant: TestVariant, securityMode: SecurityMode, androidId: String?, accessToken: String?, options: Map<String, String>) : Result<Unit> {
        // An exam that is already in progress is kept.
        if (flow<TestDataDTO?> { emitAll(testData) }.firstOrNull() != null) {
            return Result.success(Unit);
        }
        // The sitting is created with the caller's variant, security mode, device id, token and
        // options; a failure is returned unchanged and nothing is stored.
        var fetchSittingResult = this.remoteDataSource.createExam(testVariant, securityMode, androidId, accessToken, options);
        var exception = fetchSittingResult.exceptionOrNull();
        if (exception != null) {
            return Result.failure(exception);
        }
        // storeExam saves the sitting and emits it, which also makes later startExam calls keep
        // it.
        this.storeExam(fetchSittingResult.getOrThrow());
        return Result.success(Unit);
    }

    public override fun completeSection(sectionId: String?) {
        this.testData.update { currentTestData ->
            if (currentTestData == null) {
                throw IllegalStateException("Unexpected testData state: null");
            }

            // A null id clears the current section. A non-null id must match a recommended section
            // in the active progress: with recommendations for s1 and s2, completeSection("s2")
            // moves to s2, and "s3" throws.
            var nextSection = if (sectionId != null) {
                var activeProgress = currentTestData.activeProgress;
                var recommendations = if (activeProgress != null) {
                    activeProgress.recommendations;
                } else {
                    null;
                };
                var matchingRecommendation = recommendations?.firstOrNull { recommendation -> recommendation.section.id == sectionId };
                matchingRecommendation?.section ?: throw IllegalStateException("Section with id: $sectionId was not found in active progress: ${activeProgress ?: ""}");
            } else {
                null;
            };

            currentTestData.copy(currentSection = nextSection);
        };
    }

    suspend fun storeExam(examDto: ExamDTO) {
        // With no recommendations this is null, and the sitting starts without one.
        var firstRecommendation = examDto.progress.recommendations.firstOrNull();
        var testData = TestDataDTO(examDto.sittingId, examDto.status, examDto.progress, emptyList(), firstRecommendation, examDto.securityModeDto, null, HashMap(), emptyList(), null, null, examDto._connectCodeWrapperDTO?.connectCode);

        // The variant is chosen by ordinal: 0 to 3 give core skills, 4 and 5 speaking, 6 and 7
        // writing. Any other ordinal throws before anything is saved or emitted.
        var properties: ExamProperties = when (examDto.assessmentType.ordinal) {
            0, 1, 2, 3 -> CoreSkillsExamPropertiesDTO(examDto.sittingId, examDto.assessmentType, examDto.assessmentConfig, examDto.sytarelConfig);
            6, 7 -> WritingExamPropertiesDTO(examDto.sittingId, examDto.assessmentType, examDto.assessmentConfig, examDto.sytarelConfig);
            4, 5 -> SpeakingExamPropertiesDTO(examDto.sittingId, examDto.assessmentType, examDto.assessmentConfig, examDto.sytarelConfig);
            else -> throw IllegalArgumentException("AssessmentType (" + examDto.assessmentType + ") is not supported");
        };

        // Both values are saved before they are emitted, so a collector never sees a sitting that
        // is missing from the local store.
        this.localDataSource.saveExamProperties(properties);
        this.localDataSource.saveTestData(testData);
        // Properties go out before testData, so getTestDataFlow has them once testData turns
        // non-null.
        this.resetEvents.emit(properties);
        this.testData.emit(testData);
    }

    public override suspend fun submitResponses(responses: List<ExamResponse>, isPartial: Boolean) : Result<ExamProgressDTO> {
        // Each response must be a ResponseDTO, or this cast throws before any job is tracked.
        var responseList = responses.map { response -> response as ResponseDTO };
        var job = coroutineContext.job;
        // The caller's own coroutine job is tracked, so the reference stays pending until that
        // coroutine completes, not just until the request ends.
        var jobRef = JobReference(ExamLoadingStep.SUBMITTING_RESPONSES, job, isPartial);
        job.invokeOnCompletion(CaptureLambda(this, jobRef, 8));
        this.addJob(jobRef);

        // The request runs as a child of the caller's context, at the same time as the delay
        // below.
        var deferredResult = CoroutineScope(coroutineContext).async {
            remoteDataSource.submitResponses(responseList);
        };

        // The call takes at least half a second: a 200 ms request returns after about 500 ms, and
        // an 800 ms one after about 800 ms.
        delay(500L);

        var submitResult = deferredResult.await();

        submitResult.onSuccess { progressDto ->
            this.testData.update { currentData ->
                if (currentData == null) {
                    throw Throwable("Unexpected testData state: null");
                }
                // distinct drops responses equal to cached ones, so sending the same response
                // twice keeps one copy.
                var updatedCachedResponses = currentData.cachedResponses.plus(responseList).distinct();
                currentData.copy(activeProgress = progressDto, cachedResponses = updatedCachedResponses);
            };
        };

        // A failure comes back unchanged and leaves the cache and progress as they were.
        return submitResult;
    }

    /**
     * The answer goes out as one response through submitResponses, so it is cached with the
     * others once the server takes it; a pre-marking timeout gives the response its penalty,
     * authority and reason. The callers hand the question's (task's) id in as sittingId.
     */
    public override suspend fun submitAnswer(answer: List<String>, itemId: String, sittingId: String, requestType: TaskType, isPenalised: Boolean, preMarkingTimeoutType: ResponseOverride?, filePath: String?) : Result<ResponseDTO> {
        // A pre-marking timeout overrides the caller's penalty flag; without one, the authority is
        // empty and the reason is NONE.
        var response = ResponseDTO(
            _itemId = itemId,
            _questionId = sittingId,
            _answerIds = answer,
            isPenalised = preMarkingTimeoutType?.isPenalised ?: isPenalised,
            overrideAuthority = preMarkingTimeoutType?.overrideAuthority ?: "",
            overrideReason = preMarkingTimeoutType?.overrideReason ?: SytarelEventType.NONE,
            taskType = requestType,
            filePath = filePath,
        );
        // One the server cannot take now is kept with the cached ones (the first commit's pending responses), which the
        // step's sync sends again, passing over their items while it fails.
        return this.submitResponses(listOf(response), false).map { response }.recover {
            this.testData.update { currentData -> currentData?.copy(cachedResponses = currentData.cachedResponses.plus(response).distinct()) };
            response;
        }.onSuccess {
            // The answered item counts as solved in its section's set (tasksSolvedMap), whose size the header's progress
            // and the next task's number read.
            this.testData.update { currentData -> currentData?.currentItem?.section?.type?.let { type ->
                currentData.copy(tasksSolvedMap = HashMap(currentData.tasksSolvedMap).apply { put(type, LinkedHashSet(get(type).orEmpty() + itemId)) }) } ?: currentData };
        };
    }

    public override suspend fun fetchRemoteData(id: String) : Result<SittingDto> {
        // getOrThrow raises a fetch failure inside runProctored, and the value is then cast to a
        // sitting Result.
        return (this.scopeProvider as ProctorScope).runProctored {
            remoteDataSource.fetchSitting(id).getOrThrow();
        } as Result<SittingDto>;
    }

    // The item's selection (RecommendedItemSelector, the item state handler's call).
    override suspend fun selectItem(itemId: String?): Result<Unit> = runCatching { RecommendedItemSelector(this, itemId).invoke() }

    companion object
}

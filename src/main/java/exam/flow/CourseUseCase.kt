package exam.flow

import app.core.flow.FlagChecker
import app.core.model.CrashReportingProvider
import app.core.network.TestEndReason
import app.exam.events.ExamEnd
import app.exam.events.ExamEndFailure
import app.exam.events.TestEventHandler
import app.exam.model2.CelebrationDetails
import app.exam.model2.ExamCelebrationData
import app.ui.util.toAssessmentSkill
import app.storage2.ExamSessionRepository
import kotlinx.coroutines.flow.first

/**
 * Use case responsible for ending an exam session and preparing celebration details.
 * 
 * This class handles the business logic for:
 * - Finishing an exam session
 * - Extracting exam results and scores
 * - Building celebration data for UI display
 * - Error handling and event tracking
 * 
 * <h4>Key Responsibilities:</h4>
 * - Complete exam session through repository
 * - Extract score and assessment skill data
 * - Build celebration details for presentation
 * - Report exam completion errors
 * - Send the matching exam end events
 * 
 * <h4>Business Logic Flow:</h4>
 * 1. Submit final completion to repository
 * 2. Send success event through eventHandler.handle()
 * 3. Mark the exam session as completed
 * 4. Build and return celebration data
 * 
 * @property dataSource Repository for session data and completion
 * @property eventHandler Event handler for exam end events
 */
class CourseUseCase(
    private val dataSource: ExamSessionRepository,
    private val flagChecker: FlagChecker,
    private val examSession: ExamSession,
    private val crashReporter: CrashReportingProvider,
    private val eventHandler: TestEventHandler
) {
    /**
     * Returns the failure from finishExam unchanged. On success, details stay null unless both
     * score and skillTypes are present, but sittingId is always set.
     */
    suspend fun execute(): Result<ExamCelebrationData> {
            // A failed flag check is only logged. The exam is still finished afterwards.
            flagChecker.checkFlag().onFailure {
                crashReporter.logNonFatalEvent(CourseUseCase::class.simpleName, it)
            }

            // Events and the session end follow the repository result. On failure, the message in
            // ExamEndFailure is cut to 100 characters, or "Unknown error" when it has none, and
            // the throwable is reported before being returned.
            dataSource.finishExam()
                .fold(
                    onSuccess = { testDataDTO ->
                        eventHandler.handle(
                            ExamEnd(
                                sittingId = testDataDTO.sittingId,
                                assessmentType = dataSource.observeTestData().first()
                            )
                        )
                        examSession.runExam(TestEndReason.TEST_COMPLETED)
                        val success = ExamCelebrationData(
                            details = testDataDTO.score?.let { score ->
                                testDataDTO.skillTypes?.let {
                                    // Built only when both score and skillTypes are non-null.
                                    // Otherwise details is null.
                                    CelebrationDetails(
                                        cefr = score.cefrScore,
                                        securityMode = testDataDTO.securityMode,
                                        englishScore = score.englishScore,
                                        connectOrganisation = testDataDTO.connectOrganisation,
                                        assessmentUIType = toAssessmentSkill(it)
                                    )
                                }
                            },
                            sittingId = testDataDTO.sittingId
                        )
                        return Result.success(success)
                    },
                    onFailure = { throwable ->
                        val section = dataSource.observeTestData().first()
                        eventHandler.handle(
                            ExamEndFailure(
                                dataSource.getTestDataFlow().first().title(),
                                section,
                                throwable.message?.take(100)
                                    ?: "Unknown error"
                            ),
                        )
                        crashReporter.logNonFatalEvent(throwable)
                        return Result.failure(throwable)
                    }
                )
        }
}

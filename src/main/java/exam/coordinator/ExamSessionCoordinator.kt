package exam.coordinator

import app.core.model.UserIdProvider
import app.exam.events.TestEventHandler
import app.storage5.ConnectDispatchSource
import app.flow.sittings.TestVariant
import app.remote.ExamRemoteDataSource
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ExamDTO
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.network.requests.FinishExamRequestBody
import com.valviren.kmp.exam.data.network.requests.StartTestRequestBody
import com.valviren.kmp.exam.data.network.requests.SubmitResponsesRequestBody
import exam.remote.ExamApi
import app.repository.AnswerState
import kotlinx.coroutines.flow.first
import org.koin.core.component.get

/**
 * The exam's remote side, for the signed-in user: opens a sitting, sends its answers to the sitting
 * that it opened last (or, with none opened since the app started, to the session repository's, found
 * through the connect dispatch source, the Koin component that its definition, KoinDefinitionFactory
 * case 15, hands it), and ends a sitting (the server gives it back as it then stands). The test event
 * handler that the definition also hands it is not used by these calls.
 */
class ExamSessionCoordinator(
    private val userIdProvider: UserIdProvider,
    private val api: ExamApi,
    private val connectDispatchSource: ConnectDispatchSource,
    private val testEventHandler: TestEventHandler
) : ExamRemoteDataSource {
    private var sittingId: String? = null

    override suspend fun createExam(
        testVariant: TestVariant, securityMode: SecurityMode, connectCode: String?, journeyId: String?, options: Map<String, String>
    ): Result<ExamDTO> {
        val userId = userIdProvider.getUserId().getOrElse { return Result.failure(it) }
        return api.startExam(StartTestRequestBody(userId, testVariant, securityMode, connectCode, journeyId, options))
            .onSuccess { sittingId = it.sittingId }
    }

    override suspend fun submitResponses(responses: List<ResponseDTO>): Result<ExamProgressDTO> {
        val userId = userIdProvider.getUserId().getOrElse { return Result.failure(it) }
        // A sitting read back from the device (the app started again) is the session repository's.
        val sitting = sittingId ?: runCatching { connectDispatchSource.get<AnswerState>().getTestDataFlow().first().title() }
            .getOrElse { return Result.failure(it) }
        return api.submitResponses(SubmitResponsesRequestBody(userId, sitting, responses))
    }

    override suspend fun fetchSitting(id: String): Result<SittingDto> {
        val userId = userIdProvider.getUserId().getOrElse { return Result.failure(it) }
        return api.finishExam(FinishExamRequestBody(userId, id))
    }
}

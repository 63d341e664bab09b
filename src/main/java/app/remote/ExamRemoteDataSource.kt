package app.remote

import app.flow.sittings.TestVariant
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.ExamDTO
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.dtos.ResponseDTO

/** The exam's calls to the server that the session repository makes. */
interface ExamRemoteDataSource {
    /** The sitting as the server holds it now. */
    suspend fun fetchSitting(sittingId: String): Result<SittingDto>

    /** Starts (or resumes) the sitting's exam of [testVariant] and gives its content and progress. */
    suspend fun createExam(
        testVariant: TestVariant,
        securityMode: SecurityMode,
        connectCode: String?,
        journeyId: String?,
        options: Map<String, String>,
    ): Result<ExamDTO>

    /** Sends the answers and gives the sitting's progress after them. */
    suspend fun submitResponses(responses: List<ResponseDTO>): Result<ExamProgressDTO>
}

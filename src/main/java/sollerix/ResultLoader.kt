/*
 * Gathers stored connect data and a journey id, resolves the assessment type, then loads the exam
 * with them and returns the exam loader's result.
 */
package sollerix

import app.storage5.StoredDataFetcher
import app.tellano.JourneyIdProviderImpl as JourneyIdProvider
import app.flow.sittings.FlowType
import com.valviren.kmp.core.domain.models.SecurityMode
import conversion.CurrencyConversion
import exam.flow.AssessmentTypeResolver
import exam.flow.ExamLoader

internal class ResultLoader(
    private val session: StoredDataFetcher,
    private val clock: JourneyIdProvider,
    private val resultStore: ExamLoader,
    private val scoreMapper: AssessmentTypeResolver
) {

    suspend fun loadResult(
        assessmentType: FlowType,
        restart: Boolean,
        securityMode: SecurityMode
    ): Result<Unit> {
        // A failed fetch yields null, so the code and metadata reach the loader as null instead of
        // failing the load.
        val connect = session.fetch().getOrNull()
        val connectCode = connect?.connectCode
        // Runs before loading, and its return value is discarded.
        scoreMapper.resolveType(assessmentType, securityMode)
        val connectMetadata = connect?.connectMetadata
        val parsedMetadata = connectMetadata?.let { CurrencyConversion.toMap(it) }
        // The journey id is likewise null when the provider fails.
        val journeyId = clock().getOrNull()
        return resultStore.loadExam(
            restart,
            securityMode,
            connectCode,
            journeyId,
            parsedMetadata
        )
    }
}

/*
 * Validates a connect code by requesting a token, then builds and saves the connect info for that
 * code through the data source. The saved info holds a profiling form, with a reference field put
 * first when a prompt is given, and an optional ixsafen config. validateConnectCode calls
 * submitConnectInfo, while updateStatus and updateProfile pass straight through to the data
 * source. Stored connect-code data is cleared when the data flow fails or when a session event
 * arrives.
 */
package app.feature.catalog

import app.activation3.ActivationStatus
import app.connectcode.ConnectCodeDataSource
import app.content.ProfilingForm
import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.SessionEndedEvent
import app.core.crypto.SessionPausedEvent
import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.feature.history.TokenRequester
import app.flow.sittings.TestFormat
import app.identity.VerificationProvider
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import com.valviren.kmp.connectcode.data.dtos.IxsafenConfigInfoDTO
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import com.valviren.kmp.connectcode.data.dtos.ValidateConnectCodeResponseDto
import com.valviren.kmp.core.domain.models.FieldKey
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.ProfilingField
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.json.JsonPrimitive

internal class ConnectCodeRepository(
    private val store: TokenRequester,
    private val service: ConnectCodeDataSource,
) : ExamFlowEvent, StoredDataCleaner, CacheDataStore {

    /**
     * If the upstream flow throws, the stored connect-code data is cleared and the flow completes
     * without rethrowing; any failure of the clear itself is wrapped by runCatching and dropped.
     */
    fun connectCodeDataFlow() =
        service.connectCodeDataFlow
            .catch {
                runCatching { service.clearConnectCodeData() }
            }

    suspend fun submitConnectInfo(
        connectCode: String,
        organizationName: String,
        activationStatus: ActivationStatus,
        testTakerReferencePrompt: String?,
        profilingForm: ProfilingFormDTO?,
        ixsafenConfigInfo: IxsafenConfigInfoDTO?,
    ): Result<Unit> {
        // Only gathers the arguments into one DTO; the Result from saving is returned as is.
        val connectData =
            ConnectInfoDTO(
                code = connectCode,
                organizationName = organizationName,
                testTakerReferencePrompt = testTakerReferencePrompt,
                status = activationStatus,
                profilingForm = profilingForm,
                ixsafenConfigInfo = ixsafenConfigInfo,
            )
        return service.saveConnectInfo(connectData)
    }

    suspend fun updateStatus(
        connectCode: String,
        activationStatus: ActivationStatus,
    ) = service.updateConnectCodeStatus(
        connectCode,
        activationStatus,
    )

    suspend fun updateProfile(
        connectCode: String,
        profilingForm: ProfilingForm,
    ) = service.updateConnectCodeOwnerStatus(
        connectCode,
        profilingForm,
    )

    /**
     * The four session events clear the data, and a clear failure comes back as a failed Result
     * instead of being thrown; any other event throws IllegalStateException through error.
     */
    override suspend fun clearStoredData(event: SittingEvent) =
        when (event) {
            is SessionResumedEvent,
            is SessionEndedEvent,
            is SessionPausedEvent,
            is AssessmentSessionFinished,
            -> {
                runCatching { service.clearConnectCodeData() }
            }

            else -> error("Event ($event) handling not implemented.")
        }

    suspend fun validateConnectCode(
        connectCode: String,
        testFormat: TestFormat,
        testTakerReference: String?,
    ): Result<ValidateConnectCodeResponseDto> {
        // Saving happens only inside onSuccess, so a failed token request saves nothing.
        val result =
            store.requestToken(
                code = connectCode,
                format = testFormat,
            )
        result.onSuccess {
            val inputFields =
                buildList<ProfilingField> {
                    // The reference field is added only when the response carries a prompt. A
                    // given reference is prefilled and locks the field: with "abc" the value is
                    // JsonPrimitive("abc") and isEnabled is false. With "" the value is
                    // JsonPrimitive("") and the field stays editable, and with null there is no
                    // value.
                    it.testTakerReferencePrompt?.let { it1 ->
                        val field =
                            // The DTO's names (hint, value, isEnabled, errorMessage); the reference is asked for, so mandatory.
                            InputFieldDTO(
                                key = FieldKey.TTRID.key,
                                hint = it1,
                                mandatory = true,
                                value = testTakerReference?.run { JsonPrimitive(testTakerReference) },
                                isEnabled = testTakerReference.isNullOrBlank(),
                                errorMessage = null,
                            )
                        this.add(
                            field,
                        )
                    }
                    // Form fields from the response follow the reference field, so it always comes
                    // first.
                    addAll(it.profilingForm?.fields.orEmpty())
                }
            // With no prompt and no form fields, no form is saved instead of an empty one.
            val profilingFormComplete =
                if (inputFields.isNotEmpty()) {
                    ProfilingFormDTO(
                        fields = inputFields,
                        profilingFormId = it.profilingForm?.profilingFormId,
                        version = it.profilingForm?.version,
                    )
                } else {
                    null
                }
            // KYC data is kept only for the IXSAFEN provider; any other provider, or no KYC, saves
            // a null config.
            val kycData =
                it.kyc?.let { inputKyc ->
                    if (inputKyc.provider == VerificationProvider.IXSAFEN.value) {
                        IxsafenConfigInfoDTO(
                            workflowRunId = inputKyc.workflowRunId,
                            sdkToken = inputKyc.sdkToken.token,
                        )
                    } else {
                        null
                    }
                }
            // The code and organization name come from the response, not from the caller, and the
            // status is set to VALIDATED.
            submitConnectInfo(
                connectCode = it.code,
                organizationName = it.organizationName,
                activationStatus = ActivationStatus.VALIDATED,
                testTakerReferencePrompt = it.testTakerReferencePrompt,
                profilingForm = profilingFormComplete,
                ixsafenConfigInfo = kycData,
            )
        }
        // The token request result goes back to the caller unchanged.
        return result
    }
}

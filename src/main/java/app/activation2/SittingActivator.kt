/*
 * Routes connect-code and sitting activation to use cases and repositories. activate picks a use
 * case from the factory by ActivationAction and casts it to the expected concrete type.
 * processRequest looks up a connect code and records a ConnectCodeCheckResult through the
 * launcher's handler before returning the lookup result. The remaining methods each delegate to a
 * single collaborator and return its Result.
 */
package app.activation2

import app.activation3.ActivationAction
import app.activation3.ConnectCodeDetails
import app.connect.ConnectCodeCheckResult
import app.connect.ConnectFlowLauncher
import app.connect.ConnectFlowType2
import app.content.ProfilingForm
import app.continuation.ActivateCodeUseCaseFactory
import app.continuation.ActivateConnectCodeUseCase
import app.continuation.CheckoutSource
import app.continuation.CheckoutStore
import app.continuation.ClearStoredCodeUseCase
import app.continuation.SetCodeActiveUseCase
import app.continuation.UserDetailsUpdater
import app.flow.sittings.TestFormat
import app.security.SecurityModeRepository2
import com.valviren.kmp.core.domain.models.SecurityMode

internal class SittingActivator(
    val connectCodeRepository: CheckoutStore,
    private val securityRepository: SecurityModeRepository2,
    val orderRepository: CheckoutSource,
    private val activationRegistry: ActivateCodeUseCaseFactory,
    private val securityModeUseCase: ConnectFlowLauncher,
    private val sittingRepository: UserDetailsUpdater,
    private val sittingStateUseCase: ClearStoredCodeUseCase
) {

    suspend fun activate(
        activationAction: ActivationAction,
        sittingId: String?,
        orderId: String?
    ): Result<Unit?> {
        // No else branch is needed because these two cases cover every ActivationAction.
        return when (activationAction) {
            // sittingId is ignored on this path, and a null orderId is passed on as is.
            ActivationAction.ACTIVATE_TEST -> activateTest(orderId)
            ActivationAction.ACTIVATE_ORDER -> {
                if (sittingId != null) {
                    activateOrder(sittingId, orderId)
                } else {
                    // For example, activate(ACTIVATE_ORDER, null, "o1") returns this failure
                    // without asking the factory for a use case.
                    Result.failure(Exception("Unable to activate connect code, the sitting id is not provided."))
                }
            }
        }
    }

    suspend fun activateOrder(
        sittingId: String,
        orderId: String?
    ): Result<Unit> {
        // If the factory returns another type, the cast throws a ClassCastException to the caller
        // instead of producing a Result.failure.
        return (activationRegistry.createUseCase(ActivationAction.ACTIVATE_ORDER) as ActivateConnectCodeUseCase)
            .activate(sittingId, orderId)
    }

    suspend fun activateTest(
        orderId: String?
    ): Result<Unit?> {
        // Same cast rule as activateOrder, with SetCodeActiveUseCase as the expected type.
        return (activationRegistry.createUseCase(ActivationAction.ACTIVATE_TEST) as SetCodeActiveUseCase)
            .setActive(orderId)
    }

    suspend fun loadSittingState(): Result<Unit?> {
        // Returns the result of clearing the stored code.
        return sittingStateUseCase.clearStoredCode()
    }

    suspend fun updateSecurityMode(): Result<Unit?> {
        // The mode requested is always SecurityMode.EXAM.
        return securityRepository.updateSecurityMode(SecurityMode.EXAM)
    }

    suspend fun submitRequest(
        sittingId: String,
        invoiceId: String
    ): Result<Unit?> {
        // sittingId and invoiceId are passed to updateUser in that order.
        return connectCodeRepository.updateUser(sittingId, invoiceId)
    }

    suspend fun startTemplate(
        connectCode: String,
        profilingFormDTO: ProfilingForm
    ): Result<Unit?> {
        return sittingRepository.updateUserDetails(connectCode, profilingFormDTO)
    }

    suspend fun processRequest(
        connectCode: String,
        sittingFormat: TestFormat,
        activationAction: ConnectFlowType2,
        isWtttActivation: String
    ): Result<ConnectCodeDetails> {
        // The lookup also receives the sitting format and the String flag, unchanged.
        val result = connectCodeRepository.lookupConnectCode(connectCode, sittingFormat, isWtttActivation)
        // isSuccess and onFailure exclude each other, so exactly one check event is logged per
        // call; on success, errorMessage is null.
        if (result.isSuccess) {
            securityModeUseCase.handler.logEvent(
                ConnectCodeCheckResult(
                    connectCode = connectCode,
                    flowType = activationAction,
                    isSuccessful = true,
                    errorMessage = null
                )
            )
        }
        result.onFailure {
            securityModeUseCase.handler.logEvent(
                ConnectCodeCheckResult(
                    connectCode = connectCode,
                    flowType = activationAction,
                    // A failure is reported as unsuccessful, with or without a message
                    isSuccessful = false,
                    errorMessage = it.message
                )
            )
        }
        // Logging does not change the result, so callers get the lookup outcome unchanged.
        return result
    }
}

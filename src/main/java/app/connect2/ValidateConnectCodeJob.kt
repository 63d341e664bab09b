/*
 * Checks a connect code with two IO requests and emits the event that picks the next step. The
 * check is logged first, and submitRequest must succeed before processRequest starts. Either
 * failure shows an error with the exception's message and stops. On success, the response's form,
 * prompt and KYC fields choose the event.
 */
package app.connect2

import app.connect.ConnectCodeCheck
import com.valviren.kmp.connectcode.data.dtos.ValidateConnectCodeResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class ValidateConnectCodeJob(
    private val coroutineScope: CoroutineScope,
    private val connectVM: ConnectViewModel,
    private val code: String,
    private val primaryValue: String,
    private val secondaryValue: String,
) {
    suspend operator fun invoke() {
        connectVM.connectTracker.run(ConnectCodeCheck(code, connectVM.trackingId, primaryValue, secondaryValue))
        // Calling await right after async runs the request on the IO dispatcher and suspends until
        // it ends.
        val validateConnectCode = coroutineScope.async(Dispatchers.IO) {
            FetchValidationStep(connectVM, primaryValue, secondaryValue).invoke()
        }.await()

        if (validateConnectCode.isFailure)
            return connectVM.showConnectCodeError(validateConnectCode.exceptionOrNull()?.message)

        // This is not awaited yet, so the status request runs on IO while the delay below elapses.
        val connectCode = coroutineScope.async(Dispatchers.IO) {
            FetchStatusStep(connectVM, code).invoke()
        }

        // The result is used no sooner than 1500 ms after this point, even when the request
        // finishes faster.
        delay(1500)

        val connectCodeResult = connectCode.await()
        if (connectCodeResult.isFailure)
            return connectVM.showConnectCodeError(connectCodeResult.exceptionOrNull()?.message)

        // Failure was handled above, so getOrThrow returns the value here.
        val connectCodeResponseDto = connectCodeResult.getOrThrow() as ValidateConnectCodeResponseDto
        val validatedCode = connectCodeResponseDto.code
        val hasKyc = connectCodeResponseDto.kyc != null
        val profilingForm = connectCodeResponseDto.profilingForm
        val organizationName = connectCodeResponseDto.organizationName

        // A profiling form or reference prompt always routes to user details; otherwise KYC
        // presence chooses between the Ixsafen and permission events.
        val connectEvent =
            if (profilingForm == null && connectCodeResponseDto.testTakerReferencePrompt == null)
                if (hasKyc) CollectIxsafenEvent(validatedCode, organizationName)
                else ConnectPermissionEvent(organizationName, validatedCode)
            else CollectUserDetailsEvent(validatedCode, organizationName, connectVM.ttrid, hasKyc)

        connectVM.events.emit(connectEvent)
    }
}

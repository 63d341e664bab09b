/*
 * Creates a mock remote sitting through the sittings use case and, when that succeeds, refreshes
 * sitting data before handing the same result back to the caller.
 */
package com.valviren.mpp.domain.developeroptions.interactors

import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCase
import app.flow.sittings.TestVariant

class CreateMockSittingInteractorImpl(
    private val instrumentSittingUseCase: InstrumentSittingsUseCase,
    private val dataRefreshUseCase: DataRefreshUseCase,
) : CreateMockSittingInteractor {

    override suspend fun addMockRemoteSitting(
        assessmentTypeName: TestVariant,
        securityMode: SecurityMode,
        score: Int,
        connectCode: String?
    ): Result<Any?> {
        return instrumentSittingUseCase.addMockRemoteSitting(
            assessmentTypeName,
            securityMode,
            score,
            connectCode,
        ).onSuccess {
            // onSuccess runs this refresh only for a successful Result and returns the original
            // Result, so a failure passes through with no refresh; an exception thrown by the
            // refresh is not caught and reaches the caller.
            dataRefreshUseCase.refreshSittingData()
        }
    }
}

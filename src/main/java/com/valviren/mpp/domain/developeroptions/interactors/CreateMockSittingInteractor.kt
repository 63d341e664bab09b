/*
 * Declares the operation that creates a mock remote sitting from a test variant, security mode,
 * score and optional connect code.
 */
package com.valviren.mpp.domain.developeroptions.interactors

import com.valviren.kmp.core.domain.models.SecurityMode
import app.flow.sittings.TestVariant

interface CreateMockSittingInteractor {
    suspend fun addMockRemoteSitting(
        assessmentTypeName: TestVariant,
        securityMode: SecurityMode,
        score: Int,
        connectCode: String?
    ): Result<Any?>
}

/*
 * Declares developer-option operations that create fake test sittings. They can be made locally
 * from a full set of sitting fields, or remotely for a given test variant, security mode and
 * score.
 */
package com.valviren.mpp.domain.developeroptions.usecases

import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.datetime.Instant

interface InstrumentSittingsUseCase {
    suspend fun addMockSitting(
        assessmentSkillType: TestFormat,
        englishScore: Int,
        status: TestSessionStatus,
        id: String,
        mockDate: Instant,
        gradingStatus: GradingStatus
    )

    /**
     * Unlike addMockSitting, this reports its outcome as a Result whose success payload is
     * untyped, and connectCode may be null.
     */
    suspend fun addMockRemoteSitting(
        assessmentTypeName: TestVariant,
        securityMode: SecurityMode,
        englishScore: Int,
        connectCode: String?
    ): Result<Any?>
}

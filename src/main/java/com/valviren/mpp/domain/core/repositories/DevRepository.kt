/*
 * Declares creating a mocked scored sitting for a user with a chosen score, security mode, variant
 * and optional connect code.
 */
package com.valviren.mpp.domain.core.repositories

import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode

interface DevRepository {

    suspend fun createMockedScoredSitting(
        userId: String,
        score: Int,
        securityMode: SecurityMode,
        assessmentType: TestVariant,
        connectCode: String?,
    ): Result<Any?>
}

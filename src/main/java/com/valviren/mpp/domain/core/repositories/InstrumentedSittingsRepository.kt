/*
 * Declares adding a mock local sitting with a chosen format, score, status and date, and inherits
 * StoredDataCleaner.
 */
package com.valviren.mpp.domain.core.repositories

import app.core.crypto.StoredDataCleaner
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import kotlinx.datetime.Instant as Instant2

interface InstrumentedSittingsRepository : StoredDataCleaner {
    /**
     * id and gradingStatus may be null, and mockDate is the aliased kotlinx.datetime Instant.
     */
    suspend fun addMockLocalSitting(assessmentSkillType: TestFormat, englishScore: Int, status: TestSessionStatus, id: String?, mockDate:Instant2 , gradingStatus: GradingStatus?)
}

/*
 * Holds the values a score screen needs for one sitting; connectCompanyName is null when the
 * sitting has no connect codes.
 */
package com.valviren.mpp.domain.score.uimodels

import com.valviren.kmp.core.domain.models.SecurityMode
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection

data class ScoreDisplayData(
    val sittingId: String,
    val cefrScore: CefrLevel,
    val assessmentUIType: TestSection,
    val securityMode: SecurityMode,
    val englishScore: Int,
    val connectCompanyName: String?
)

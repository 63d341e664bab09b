/*
 * Describes one test sitting decoded from JSON and exposed as ExtendedScores, with custom
 * serializers for the timestamp, skill list, status, security mode and grading status. Only
 * sitting_id and started_time are required; any other missing key takes its constructor default.
 * The status property has no SerialName, so it reads a key named status.
 */
package com.valviren.kmp.core.data.dtos

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers2.AssessmentSkillListSerializer as AssessmentSkillsSerializer
import app.flow.sittings.TestFormat as ExamFlowEvent
import app.serializers2.SerialisedEnumSerializer as GradingStatusSerializer
import app.serializers2.TimeStampSerializer as InstantSerializer
import app.serializers2.SecurityModeSerializer
import serializers.TestSessionStatusSerializer
import app.flow.sittings.ExtendedScores
import app.flow.sittings.GradingStatus
import app.flow.sittings.ScoreSummary
import app.flow.sittings.TestSessionStatus
import kotlinx.datetime.Instant
import app.connect.ConnectCodeWrapper

@Serializable
data class SittingDto(
    @SerialName("sitting_id")
    override val id: String,
    @SerialName("started_time")
    @Serializable(with = InstantSerializer::class)
    override val startedAt: Instant,
    @SerialName("assessment_skills")
    @Serializable(with = AssessmentSkillsSerializer::class)
    override val assessmentSkills: List<ExamFlowEvent> = emptyList(),
    @Serializable(with = TestSessionStatusSerializer::class)
    override val status: TestSessionStatus = TestSessionStatus.OTHER,
    @SerialName("mode")
    @Serializable(with = SecurityModeSerializer::class)
    private val _securityMode: SecurityMode? = SecurityMode.EXAM,
    @SerialName("connect_codes")
    private val _connectCodeWrappers: List<ConnectCodeWrapperDTO>? = emptyList(),
    @SerialName("grading_status")
    @Serializable(with = GradingStatusSerializer::class)
    override val gradingStatus: GradingStatus = GradingStatus.UNKNOWN,
    @SerialName("score")
    private val _score: ScoreDto? = null,
): ExtendedScores {
    /**
     * Gives the decoded ScoreDto back as a ScoreSummary, or null when the score key is missing.
     */
    override val score: ScoreSummary?
        get() = _score

    /**
     * A missing mode key yields EXAM through the constructor default, so this is null only when
     * null was decoded.
     */
    override val securityMode: SecurityMode?
        get() = _securityMode

    /**
     * Returns the same list upcast through List covariance, so no copy is made.
     */
    override val connectCodeWrappers: List<ConnectCodeWrapper>?
        get() = _connectCodeWrappers
}

/*
 * Turns one scored sitting into the ordered list of components for its report, and builds that
 * list again each time the repository's sitting flow emits. The sitting's security mode chooses
 * between a certificate card, built from the first value of the certificate behaviour flow, and an
 * uncertified-score block. Connect-code components appear only when markers exist. The private
 * helpers only wrap fields into component data, so all ordering and branching lives in
 * getDataFlow.
 */
package com.valviren.mpp.domain.reportdetail.usecases

import app.flow.sittings.CefrLevel
import app.flow.sittings.ExamResultMarker
import app.flow.sittings.ExtendedScores
import app.flow.sittings.SectionScores
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection
import app.ui.util.toAssessmentSkill
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.usecases.GetCertificateCardUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

internal class ReportDetailBuilderUseCaseImpl(
    private val getCertificateCardUseCase: GetCertificateCardUseCase,
    private val sittingsRepository: SittingsRepository,
) : ReportDetailBuilderUseCase {

    /**
     * Wraps each certificate behaviour emission together with the skill and CEFR level;
     * getDataFlow reads only its first value.
     */
    private fun getCertificateData(assessmentSkillType: TestFormat, cefrScore: CefrLevel, sittingId: String) = kotlinx.coroutines.flow.flow {
        emitAll(
            getCertificateCardUseCase.getCertificateCardBehaviour(sittingId).map { behaviour ->
                DashboardComponentData.GetMyCertificateData(
                    assessmentSkillType, cefrScore, behaviour
                )
            }
        )
    }

    private fun getConnectCodeData(connectCodeWrapper: List<ExamResultMarker>) =
        DashboardComponentData.ConnectCodeOrganizationsData(connectCodeWrapper)

    private fun getScoreComparisonData(assessmentSkillType: TestFormat) =
        DashboardComponentData.ScoreComparisonTableData(assessmentSkillType)

    private fun getBrateTiaData(cefrScore: CefrLevel, cefrDescription: String) =
        DashboardComponentData.BrateTiaData(cefrScore, cefrDescription)

    private fun getScoreOverviewData(
        scoreBreakdown: SectionScores,
        assessmentUIType: TestSection,
        englishScore: Int,
        cefrScore: CefrLevel
    ) = DashboardComponentData.ScoreOverviewData(
        scoreBreakdown, assessmentUIType, englishScore, cefrScore,
    )

    private fun getTimestampHeaderData(scoredSitting: ExtendedScores) =
        DashboardComponentData.TimeStampHeader(scoredSitting.startedAt)

    /**
     * transform runs this block once per sitting emission and the block emits once, so the output
     * flow matches the repository's emissions one for one.
     */
    override suspend fun getDataFlow(sittingId: String): Flow<List<DashboardComponentData>> =
        sittingsRepository.getScoredSittingFlow(sittingId).transform { scoredSitting ->
            val sittingData: MutableList<DashboardComponentData> = mutableListOf()
            scoredSitting?.let {
                sittingData.add(
                    getTimestampHeaderData(scoredSitting)
                )
                val assessmentUIType =
                    toAssessmentSkill(scoredSitting.assessmentSkills)
                // Requires score, breakdown and, further down, cefrDescription to be non-null;
                // `!!` throws NullPointerException for a sitting that lacks any of them.
                val scoreBreakdownObject = scoredSitting.score!!
                sittingData.add(
                    getScoreOverviewData(
                        scoreBreakdownObject.breakdown!!,
                        assessmentUIType,
                        scoreBreakdownObject.englishScore,
                        scoreBreakdownObject.cefrScore,
                    )
                )

                // A null security mode falls into the UNKNOWN branch, so only EXAM sittings get a
                // certificate card.
                when (scoredSitting.securityMode ?: SecurityMode.UNKNOWN) {
                    SecurityMode.UNKNOWN, SecurityMode.WEB, SecurityMode.OPEN -> sittingData.add(
                        DashboardComponentData.UncertifiedScoreData,
                    )
                    SecurityMode.EXAM -> {
                        // Suspends until the certificate flow emits once; later behaviour changes
                        // reach the list only when the sitting flow emits again. It uses the first
                        // assessment skill, so that list must not be empty.
                        val certificateData = getCertificateData(
                            scoredSitting.assessmentSkills.first(),
                            scoreBreakdownObject.cefrScore,
                            scoredSitting.id
                        ).first()
                        sittingData.add(certificateData)
                    }
                }

                // The header and the marker list are added together, and only for a non-null,
                // non-empty marker list.
                if (scoredSitting.connectCodeWrappers?.isNotEmpty() == true) {
                    sittingData.add(DashboardComponentData.SectionHeaderData.ConnectCodeSharedHeaderData)
                    sittingData.add(
                        getConnectCodeData(scoredSitting.connectCodeWrappers ?: listOf())
                    )
                }

                // These last four components are added for every non-null sitting, in this order.
                sittingData.add(DashboardComponentData.SectionHeaderData.ScoreMeaningSectionHeaderData)
                sittingData.add(
                    getBrateTiaData(
                        scoreBreakdownObject.cefrScore,
                        scoreBreakdownObject.cefrDescription!!
                    )
                )
                sittingData.add(
                    getScoreComparisonData(scoredSitting.assessmentSkills.first())
                )

                sittingData.add(DashboardComponentData.Button.LearnAboutCEFR)
            }
            // Emitted outside the let so the collector always gets a list, which is empty when the
            // sitting is null.
            emit(sittingData)
        }
}

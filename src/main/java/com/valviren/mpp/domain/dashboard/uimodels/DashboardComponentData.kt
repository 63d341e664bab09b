/*
 * Defines a closed set of data holders, one kind for each dashboard item, with no behaviour of
 * their own. Because the hierarchy is sealed, a `when` over DashboardComponentData can be
 * exhaustive without an else branch. Objects stand for items that need no input and exist as one
 * shared instance each, while data classes carry values such as scores, CEFR levels and sitting
 * ids. ScoreSectionData nests three separate sealed card states inside one item.
 */
package com.valviren.mpp.domain.dashboard.uimodels

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead
import app.flow.sittings.CefrLevel
import app.flow.sittings.ExamResultMarker
import app.flow.sittings.SectionScores
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection
import kotlinx.datetime.Instant

sealed class DashboardComponentData {

    /**
     * These header objects hold no fields, so they are compared by identity and need no
     * construction.
     */
    sealed class SectionHeaderData : DashboardComponentData() {
        object ConnectCodeSharedHeaderData : SectionHeaderData()
        object OffersForYouHeaderData : SectionHeaderData()
        object ScoreMeaningSectionHeaderData : SectionHeaderData()
    }

    sealed class Button : DashboardComponentData() {
        object LearnAboutCEFR : Button()
    }

    data class TimeStampHeader(val timeStamp: Instant) : DashboardComponentData()

    object ResendAnswersData : DashboardComponentData()

    data class RegenerateCertificateData(
        val sittingId: String,
        val productId: String
    ) : DashboardComponentData()

    /**
     * As a data class, two SittingData values are equal only when all six fields match, including
     * date and isCertifiable.
     */
    data class SittingData(
        val sittingId: String,
        val esScore: Int,
        val cefrScore: CefrLevel,
        val date: Instant,
        val isCertifiable: Boolean,
        val assessmentSkillType: TestFormat
    ) : DashboardComponentData()

    data class GetMyCertificateData(
        val assessmentSkillType: TestFormat,
        val cefrScore: CefrLevel,
        val behaviour: CertificateRedirectBehaviour
    ) : DashboardComponentData()

    object CertificateRedirectCardData : DashboardComponentData()

    object UncertifiedScoreData : DashboardComponentData()

    data class ScoreComparisonTableData(val assessmentSkillType: TestFormat) : DashboardComponentData()

    data class ConnectCodeOrganizationsData(val connectCodesWrapper: List<ExamResultMarker>) : DashboardComponentData()

    data class BrateTiaData(
        val cefrScore: CefrLevel,
        val cefrDescription: String,
    ) : DashboardComponentData()

    data class ScoreOverviewData(
        val scoreBreakdown: SectionScores,
        val assessmentUIType: TestSection,
        val englishScore: Int,
        val cefrScore: CefrLevel,
    ) : DashboardComponentData()

    data class LeadData(
        val dashboardLead: DashboardLead
    ) : DashboardComponentData()

    /**
     * Groups three independent card states, so any core-skills state can be combined with any
     * IxvaLorData state and any SpeakingCardData state.
     */
    data class ScoreSectionData(
        val coreSkillsCardData: CoreSkillsCardData,
        val ixvaLorData: IxvaLorData,
        val speakingCardData: SpeakingCardData
    ) : DashboardComponentData() {

        // NotScoredData carries nothing, while ScoredData holds the sitting id, score, level and
        // certificate behaviour that a scored card needs.
        sealed class CoreSkillsCardData {
            object NotScoredData : CoreSkillsCardData()
            data class ScoredData(
                val sittingId: String,
                val esScore: Int,
                val cefrScore: CefrLevel,
                val certificateRedirectBehaviour: CertificateRedirectBehaviour,
                val isSittingCertifiable: Boolean,
            ) : CoreSkillsCardData()
        }

        // The three data objects pass false to the base, so isSpeakingTestEnabled can be true only
        // on AvailableData or SpeakingScoredData built with true; for example,
        // LockedCardData.isSpeakingTestEnabled is false.
        sealed class SpeakingCardData(
            open val isSpeakingTestEnabled: Boolean,
        ) {
            data object UnqualifiedData : SpeakingCardData(false)
            data object AwaitingScoreData : SpeakingCardData(false)
            data object LockedCardData : SpeakingCardData(false)
            /**
             * Overrides the open property and passes the same value to the base constructor, so
             * both hold the flag given at construction.
             */
            data class AvailableData(
                override val isSpeakingTestEnabled: Boolean
            ) : SpeakingCardData(isSpeakingTestEnabled)

            data class SpeakingScoredData(
                val sittingId: String,
                val score: Int,
                override val isSpeakingTestEnabled: Boolean,
                val cefrScore: CefrLevel,
                val certificateRedirectBehaviour: CertificateRedirectBehaviour,
                val isSittingCertifiable: Boolean,
            ) : SpeakingCardData(isSpeakingTestEnabled)
        }

        // Follows the same shape as SpeakingCardData, with isWritingTestEnabled forced to false
        // for the three data objects.
        sealed class IxvaLorData(
            open val isWritingTestEnabled: Boolean,
        ) {
            data object UnqualifiedData : IxvaLorData(false)
            data object AwaitingScoreData : IxvaLorData(false)
            data object LockedCardData : IxvaLorData(false)
            data class AvailableData(
                override val isWritingTestEnabled: Boolean
            ) : IxvaLorData(isWritingTestEnabled)

            /**
             * cefrScore comes before the enabled flag here but after it in SpeakingScoredData, so
             * positional arguments must follow each class's own order.
             */
            data class WritingScoredData(
                val sittingId: String,
                val score: Int,
                val cefrScore: CefrLevel,
                override val isWritingTestEnabled: Boolean,
                val certificateRedirectBehaviour: CertificateRedirectBehaviour,
                val isSittingCertifiable: Boolean,
            ) : IxvaLorData(isWritingTestEnabled)
        }
    }

    sealed class LabelData : DashboardComponentData() {
        /**
         * A plain class rather than a data class, so two instances with the same appVersion are
         * not equal under equals.
         */
        class LabelAppVersionData(
            val appVersion: String
        ) : LabelData()
    }
}

/*
 * Builds the dashboard score section out of three cards: core skills, speaking and writing. create
 * fills the cards one after another, in the order the arguments are written: speaking, then core
 * skills, then writing. The speaking and writing builders run the same checks in the same order.
 * The card is locked when there are no scored core skills and unqualified when the eligibility
 * check fails or returns false. Otherwise the card is chosen from the sittings that reached
 * TEST_ENDED, using repository lookups and the certificate use case. The three cards are held in a
 * ScoreCardData and then copied into a DashboardComponentData.ScoreSectionData.
 */
package com.valviren.mpp.domain.dashboard.usecases

import app.core.model.CrashReportingProvider
import app.core.model.EligibilityChecker
import app.flow.sittings.ExtendedScores
import app.flow.sittings.Sitting
import app.flow.sittings.TestSessionStatus

import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.usecases.isAtLeast
import com.valviren.mpp.domain.core.usecases.isInvalidated
import com.valviren.mpp.domain.core.usecases.isMarkingCompleted
import com.valviren.mpp.domain.core.usecases.isPendingExternalMarking
import com.valviren.mpp.domain.core.usecases.isVerified
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformWhile

/**
 * Reads sittings through sittingsRepository and certificate behaviour through getCertUseCase, and
 * passes crashReportingProvider to handleError on each scored-sitting lookup.
 */
internal class ScoreCardDataFactoryImpl(
    private val getCertUseCase: GetCertificateCardUseCase,
    private val sittingsRepository: SittingsRepository,
    private val crashReportingProvider: CrashReportingProvider,
    private val isSpWrExamUnblockedProvider: EligibilityChecker,
) : ScoreCardDataFactory {

    /**
     * Holds the three cards while they are built; create copies each field by name into
     * ScoreSectionData.
     */
    data class ScoreCardData(
        val ixvaLorData: DashboardComponentData.ScoreSectionData.IxvaLorData,
        val speakingCardData: DashboardComponentData.ScoreSectionData.SpeakingCardData,
        val coreSkillsCardData: DashboardComponentData.ScoreSectionData.CoreSkillsCardData,
    )

    /**
     * Returns NotScoredData for a null sitting, otherwise ScoredData. A non-null sitting must
     * carry a score, or the score!! reads throw NullPointerException.
     */
    private suspend fun getCoreSkillsCardData(
        sitting: ExtendedScores?
    ): DashboardComponentData.ScoreSectionData.CoreSkillsCardData =
        sitting?.let {
            /**
             * first() suspends until the certificate flow emits, and throws NoSuchElementException
             * if the flow completes without emitting.
             */
            val certBehavior =
                getCertUseCase.getCertificateCardBehaviour(it.id).first()
            it.run {
                DashboardComponentData.ScoreSectionData.CoreSkillsCardData.ScoredData(
                    sittingId = id,
                    esScore = it.score!!.englishScore,
                    cefrScore = it.score!!.cefrScore,
                    certificateRedirectBehaviour = certBehavior,
                    isSittingCertifiable = it.isCertifiable(),
                )
            }
        } ?: run {
            // Reached only when sitting is null, because the let block always yields a non-null
            // ScoredData.
            DashboardComponentData.ScoreSectionData.CoreSkillsCardData.NotScoredData
        }

    /**
     * The branch order decides the result: locked, then unqualified, then the sitting-based
     * states. When scoredCoreSkills is empty, the eligibility provider is never called.
     */
    private suspend fun getSpeakingSkillsScoreCardData(
        scoredCoreSkills: List<ExtendedScores>,
        speakingSittings: List<Sitting>,
        isSpeakingTestEnabled: Boolean,
    ): DashboardComponentData.ScoreSectionData.SpeakingCardData = when {
        scoredCoreSkills.isEmpty() -> {
            DashboardComponentData.ScoreSectionData.SpeakingCardData.LockedCardData
        }

        // A failed eligibility check counts as not eligible
        !isSpWrExamUnblockedProvider.isEligible().getOrDefault(false) -> {
            DashboardComponentData.ScoreSectionData.SpeakingCardData.UnqualifiedData
        }

        else -> {
            // Sittings with a status below TEST_ENDED are ignored by every later branch.
            speakingSittings
                .filter { it.isAtLeast(TestSessionStatus.TEST_ENDED) }.let { eligibleSittings ->
                    when {
                        // With no ended sitting, the card offers the test, and
                        // isSpeakingTestEnabled sets whether it can be started.
                        eligibleSittings.isEmpty() -> {
                            DashboardComponentData.ScoreSectionData.SpeakingCardData.AvailableData(
                                isSpeakingTestEnabled
                            )
                        }

                        // Pending external marking on any ended sitting wins over scores on the
                        // others. For example, one verified sitting plus one pending sitting gives
                        // AwaitingScoreData.
                        eligibleSittings.any { it.isPendingExternalMarking() } -> {
                            DashboardComponentData.ScoreSectionData.SpeakingCardData.AwaitingScoreData
                        }

                        else -> {
                            // Walks the final-state sittings in list order and stops at the first
                            // whose scored lookup returns a value. For example, with [A, B, C], if
                            // A's lookup yields nothing and B's yields a score, B is used and C is
                            // never requested.
                            eligibleSittings
                                .filter { it.isMarkingCompleted() || it.isInvalidated() || it.isVerified() || it.isExpired() }
                                .asFlow().transformWhile { sitting ->
                                    sittingsRepository.getScoredSittingFlow(sitting.id)
                                        .handleError(crashReportingProvider).firstOrNull()?.also {
                                            // Emitting makes the also block non-null, so the ==
                                            // null test is false and transformWhile stops.
                                            emit(it)
                                        } == null
                                }.firstOrNull()?.let { scoredSitting ->
                                    val certBehavior =
                                        getCertUseCase.getCertificateCardBehaviour(
                                            scoredSitting.id
                                        ).first()
                                    // The scored sitting must have a score, or the score!! reads
                                    // throw.
                                    scoredSitting.run {
                                        DashboardComponentData.ScoreSectionData.SpeakingCardData.SpeakingScoredData(
                                            sittingId = id,
                                            score = scoredSitting.score!!.englishScore,
                                            isSpeakingTestEnabled = isSpeakingTestEnabled,
                                            cefrScore = scoredSitting.score!!.cefrScore,
                                            certificateRedirectBehaviour = certBehavior,
                                            isSittingCertifiable = scoredSitting.isCertifiable(),
                                        )
                                    }
                                } ?: run {
                                    // Used when no final-state sitting yields a scored sitting,
                                    // including when the filter leaves none. The card then falls
                                    // back to offering the test.
                                    DashboardComponentData.ScoreSectionData.SpeakingCardData.AvailableData(
                                        isSpeakingTestEnabled
                                    )
                                }
                        }
                    }
                }
        }
    }

    /**
     * Follows the same steps as the speaking builder but returns IxvaLorData types, and passes the
     * flag on as isWritingTestEnabled.
     */
    private suspend fun getWritingSkillsScoreCardData(
        scoredCoreSkills: List<ExtendedScores>,
        writingSittings: List<Sitting>,
        isWritingTestEnabled: Boolean,
    ): DashboardComponentData.ScoreSectionData.IxvaLorData = when {
        scoredCoreSkills.isEmpty() -> {
            DashboardComponentData.ScoreSectionData.IxvaLorData.LockedCardData
        }

        // A failed eligibility check counts as not eligible
        !isSpWrExamUnblockedProvider.isEligible().getOrDefault(false) -> {
            DashboardComponentData.ScoreSectionData.IxvaLorData.UnqualifiedData
        }

        else -> {
            writingSittings
                .filter { it.isAtLeast(TestSessionStatus.TEST_ENDED) }.let { eligibleSittings ->
                    when {
                        // With no ended writing sitting, the card is AvailableData.
                        eligibleSittings.isEmpty() -> {
                            DashboardComponentData.ScoreSectionData.IxvaLorData.AvailableData(
                                isWritingTestEnabled
                            )
                        }

                        // Pending external marking on any ended writing sitting wins over any
                        // scored one.
                        eligibleSittings.any { it.isPendingExternalMarking() } -> {
                            DashboardComponentData.ScoreSectionData.IxvaLorData.AwaitingScoreData
                        }

                        else -> {
                            // Only the first final-state sitting whose repository lookup yields a
                            // value is used; the remaining sittings are not queried.
                            eligibleSittings
                                .filter { it.isMarkingCompleted() || it.isInvalidated() || it.isVerified() || it.isExpired() }
                                .asFlow().transformWhile { sitting ->
                                    sittingsRepository.getScoredSittingFlow(sitting.id)
                                        .handleError(crashReportingProvider).firstOrNull()?.also {
                                            emit(it)
                                        } == null
                                }.firstOrNull()?.let { scoredSitting ->
                                    val certBehavior =
                                        getCertUseCase.getCertificateCardBehaviour(
                                            scoredSitting.id
                                        ).first()
                                    // Throws if the scored sitting's score is null.
                                    scoredSitting.run {
                                        DashboardComponentData.ScoreSectionData.IxvaLorData.WritingScoredData(
                                            sittingId = id,
                                            score = scoredSitting.score!!.englishScore,
                                            cefrScore = scoredSitting.score!!.cefrScore,
                                            isWritingTestEnabled = isWritingTestEnabled,
                                            certificateRedirectBehaviour = certBehavior,
                                            isSittingCertifiable = scoredSitting.isCertifiable(),
                                        )
                                    }
                                } ?: run {
                                    // Used when no candidate sitting yields a scored sitting.
                                    DashboardComponentData.ScoreSectionData.IxvaLorData.AvailableData(
                                        isWritingTestEnabled
                                    )
                                }
                        }
                    }
                }
        }
    }

    /**
     * coreSkills only decides whether the speaking and writing cards are locked, while
     * scoredCoreSkillsSitting alone fills the core card. A non-empty list with a null sitting
     * therefore gives NotScoredData next to unlocked cards. The eligibility provider can be
     * queried once by each of the two builders.
     */
    override suspend fun create(
        isSpeakingTestEnabled: Boolean,
        isWritingTestEnabled: Boolean,
        scoredCoreSkillsSitting: ExtendedScores?,
        coreSkills: List<ExtendedScores>,
        speakingSittings: List<Sitting>,
        writingSittings: List<Sitting>,
    ): DashboardComponentData.ScoreSectionData =
        ScoreCardData(
            speakingCardData = getSpeakingSkillsScoreCardData(
                coreSkills,
                speakingSittings,
                isSpeakingTestEnabled
            ),
            coreSkillsCardData = getCoreSkillsCardData(scoredCoreSkillsSitting),
            ixvaLorData = getWritingSkillsScoreCardData(
                coreSkills,
                writingSittings,
                isWritingTestEnabled
            ),
        ).let {
            // Copies the cards unchanged into the return type that the ScoreCardDataFactory
            // interface requires.
            DashboardComponentData.ScoreSectionData(
                coreSkillsCardData = it.coreSkillsCardData,
                ixvaLorData = it.ixvaLorData,
                speakingCardData = it.speakingCardData,
            )
        }
}

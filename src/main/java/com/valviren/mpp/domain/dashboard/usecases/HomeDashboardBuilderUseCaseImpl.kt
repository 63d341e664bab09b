/*
 * Builds the home dashboard as a flow of ordered component lists and answers whether an exam
 * format is available. getDependenciesFlow merges the user, consumed lead ids, scored and all
 * sittings, successful orders and the spoken and writing flags into one DashboardDataState.
 * getDataFlow turns each state into a fresh list: score section, optional certificate regeneration
 * card, optional offers header with lead, a redirect card when nothing is scored, then a version
 * label. examAvailable builds the same score section from fewer flows and reduces it to one
 * Boolean, and any new value from a source flow rebuilds the whole result.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.dashboard.models.DashboardDataState
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.CertificateRedirectCardData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.LabelData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.RegenerateCertificateData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.SectionHeaderData
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import com.valviren.mpp.domain.core.repositories.AppVersionProvider
import app.core.model.CrashReportingProvider
import app.flow.sittings.ExtendedScores as ScoredSitting
import com.valviren.mpp.domain.core.models.DataState
import app.flow.sittings.Sitting
import app.flow.sittings.TestFormat

/**
 * Holds no mutable state of its own; every result is recomputed from the injected repositories and
 * use cases on each upstream emission.
 */
class HomeDashboardBuilderUseCaseImpl(
    private val lorbeNorRepository: LorbeNorRepository,
    private val scoreCardDataFactory: ScoreCardDataFactory,
    private val dashboardLorbeNorUseCase: DashboardLorbeNorUseCase,
    private val sittingsRepository: SittingsRepository,
    private val ordersRepository: OrdersRepository,
    private val crashReportingProvider: CrashReportingProvider,
    private val featureFlagRepository: FeatureFlagRepository,
    private val userRepository: UserRepository,
    private val appVersionProvider: AppVersionProvider,
    private val featureFeatureAvailabilityUseCase: FeatureAvailabilityUseCase
) : HomeDashboardBuilderUseCase {

    /**
     * The seven-flow combine hands the lambda an Array read by position, so indexes 0 to 6 must
     * follow the argument order here, and nothing is emitted until every source has emitted once.
     * An orders value that is not DataState.Content becomes an empty list, so the regeneration
     * card is simply absent instead of the state failing.
     */
    private suspend fun getDependenciesFlow(): Flow<DashboardDataState> = combine(
        userRepository.getUserFlow(),
        lorbeNorRepository.getConsumedLeadIdFlow(),
        sittingsRepository.getScoredSittingsFlow(),
        sittingsRepository.getSittingsFlow(),
        ordersRepository.getSuccessfulOrdersFlow().map { (it as? DataState.Content<out List<Order>>)?.data ?: emptyList() },
        featureFlagRepository.getSpokenAvailableFlow(),
        featureFeatureAvailabilityUseCase.isWritingEnabled()
    ) {
        // These casts are unchecked against the array elements; a source flow delivering another
        // type throws ClassCastException inside the collector.
        DashboardDataState(
            user = it[0] as User,
            consumedLeadIds = it[1] as List<String>,
            scoredSittings = it[2] as List<ScoredSitting>,
            allSittings = it[3] as List<Sitting>,
            orders = it[4] as List<Order>,
            isSpokenTestAvailable = it[5] as Boolean,
            isWritingTestAvailable = it[6] as Boolean,
        )
    }

    private suspend fun getLeadSectionData(
        consumedLeadIds: List<String>
    ): DashboardComponentData.LeadData? {
        // An Error result yields null, so the caller adds neither the offers header nor the lead.
        return when (val lead = dashboardLorbeNorUseCase.getHomeDashboardLead(consumedLeadIds)) {
            is ResultWrapper.Success -> {
                // apply changes the lead object returned by the use case itself, clearing
                // isPreselected before it is wrapped.
                lead.data.apply {
                    isPreselected = false
                }
                DashboardComponentData.LeadData(dashboardLead = lead.data)
            }
            is ResultWrapper.Error -> null
        }
    }

    private suspend fun getScoreSectionData(
        scoredCoreSkills: List<ScoredSitting>,
        speakingSittings: List<Sitting>,
        writingSittings: List<Sitting>,
        isSpokenTestEnabled: Boolean,
        isWritingTestEnabled: Boolean
    ): ScoreSectionData {
        // The first list element is taken as the latest scored sitting, so the repository's
        // ordering decides which one it is; an empty list passes null while the whole list still
        // goes in as coreSkills.
        val latestCoreSkills = scoredCoreSkills.firstOrNull()
        return scoreCardDataFactory.create(
            isSpeakingTestEnabled = isSpokenTestEnabled,
            isWritingTestEnabled = isWritingTestEnabled,
            scoredCoreSkillsSitting = latestCoreSkills,
            coreSkills = scoredCoreSkills,
            speakingSittings = speakingSittings,
            writingSittings = writingSittings
        )
    }

    private fun getCertificateRegenerationData(
        orders: List<Order>
    ): RegenerateCertificateData? {
        // Only the first matching order is used: for orders A(no regen), B(regen), C(regen) the
        // card carries B's sittingId and productId.
        val ordersWithRegenAvailable = orders.filter { it.isRegenAvailable }
        if (ordersWithRegenAvailable.isEmpty()) {
            // An empty match is logged as a non-fatal event and returns null, so getDataFlow
            // leaves the card out.
            crashReportingProvider.logNonFatalEvent(null, Throwable("No Order found with regen available"))
            return null
        }
        val order = ordersWithRegenAvailable.first()
        return RegenerateCertificateData(
            sittingId = order.sittingId,
            productId = order.productId
        )
    }

    /**
     * Waits for all four flows to emit once, then emits one Boolean per combined update for the
     * requested format.
     */
    override suspend fun examAvailable(skillType: TestFormat): Flow<Boolean> {
        return combine(
            sittingsRepository.getScoredSittingsFlow(),
            sittingsRepository.getSittingsFlow(),
            featureFlagRepository.getSpokenAvailableFlow(),
            featureFeatureAvailabilityUseCase.isWritingEnabled()
        ) { scoredSittings, allSittings, isSpokenTestEnabled, isWritingTestEnabled ->
            val sittings = allSittings as List<Sitting>
            getScoreSectionData(
                scoredCoreSkills = scoredSittings.filterCoreSkillsSittings(),
                speakingSittings = sittings.filterSpeakingSittings(),
                writingSittings = sittings.filterWritingSittings(),
                isSpokenTestEnabled = isSpokenTestEnabled,
                isWritingTestEnabled = isWritingTestEnabled,
            )
        }.map { scoreData ->
            when (skillType) {
                // SPEAKING and WRITING read the flags as stored in the score data built by the
                // factory, while CORE_SKILLS is always true and UNKNOWN always false, whatever the
                // sittings hold.
                TestFormat.SPEAKING -> scoreData.speakingCardData.isSpeakingTestEnabled
                TestFormat.WRITING -> scoreData.ixvaLorData.isWritingTestEnabled
                TestFormat.CORE_SKILLS -> true
                TestFormat.UNKNOWN -> false
            }
        }
    }

    override suspend fun getDataFlow(): Flow<List<DashboardComponentData>> {
        // transform emits exactly one list per dependency state, and the order of additions below
        // is the order the dashboard receives.
        return getDependenciesFlow().transform { data ->
            val dashboardContents = mutableListOf<DashboardComponentData>()
            // Uses the same filtered inputs as examAvailable, so both paths feed the factory the
            // same arguments for equal data.
            val scoreSectionData = getScoreSectionData(
                scoredCoreSkills = data.scoredSittings.filterCoreSkillsSittings(),
                speakingSittings = data.allSittings.filterSpeakingSittings(),
                writingSittings = data.allSittings.filterWritingSittings(),
                isSpokenTestEnabled = data.isSpokenTestAvailable,
                isWritingTestEnabled = data.isWritingTestAvailable,
            )

            dashboardContents += scoreSectionData
            getCertificateRegenerationData(
                orders = data.orders
            )?.let {
                dashboardContents += it
            }
            // Whether the latest scored sitting is at most one day old (its time is the DTO's
            // startedAt, which a mocked scored sitting sets to its completion time)
            val isRecentSitting = data.scoredSittings.isNotEmpty() &&
                (data.scoredSittings.first() as SittingDto).startedAt >=
                Clock.System.now().minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            // This condition and the next are complementary with identical bodies, so the offers
            // header and lead are added whether or not the sitting is recent, as long as the lead
            // lookup succeeds; the header is never added without a lead.
            if (isRecentSitting) {
                getLeadSectionData(
                    consumedLeadIds = data.consumedLeadIds
                )?.let { leadData ->
                    dashboardContents += SectionHeaderData.OffersForYouHeaderData
                    dashboardContents += leadData
                }
            }
            if (!isRecentSitting) {
                getLeadSectionData(
                    consumedLeadIds = data.consumedLeadIds
                )?.let { leadData ->
                    dashboardContents += SectionHeaderData.OffersForYouHeaderData
                    dashboardContents += leadData
                }
            }
            // With no scored sittings the redirect card is appended after any lead section, just
            // before the version label.
            if (data.scoredSittings.isEmpty()) {
                dashboardContents += CertificateRedirectCardData
            }
            dashboardContents += LabelData.LabelAppVersionData(
                appVersion = "3.11.1"
            )
            // A new list object is built on every emission, so downstream collectors never see a
            // list being filled.
            emit(dashboardContents)
        }
    }
}

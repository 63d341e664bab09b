package app.dashboard.home

import androidx.lifecycle.viewModelScope
import app.dashboard.CardItem
import app.dashboard.CardType
import app.dashboard.items.RegenerateCertificateItemViewModelImpl
import app.events2.DashboardStrings
import app.feed.sections.SectionHeaderItemViewModelImpl
import app.leads.DashboardLeadClickHandler
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import dashboard.scoresection.ScoreSectionComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import payment.redirect.CertificateRedirectCard
import versionlabel.VersionLabel

/**
 * The home's components mapped to its cards, their events published through the view model: the
 * merged `CombinedFlow`'s kind 1 (over `FlowMapper` 26, which no file holds), which calls it.
 */
class HomeCardsFlow(
    private val source: Flow<List<DashboardComponentData>>,
    private val viewModel: DashboardViewModel,
) : Flow<List<CardItem>> {

    override suspend fun collect(collector: FlowCollector<List<CardItem>>) {
        source.collect { components ->
            collector.emit(components.map { toCard(it) })
        }
    }

    private fun toCard(component: DashboardComponentData): CardItem = when (component) {
        is DashboardComponentData.ScoreSectionData -> ScoreSectionComponent(DashboardEventPublisher(viewModel), component)
        is DashboardComponentData.CertificateRedirectCardData -> CertificateRedirectCard(DashboardEventPublisher(viewModel))
        is DashboardComponentData.LabelData.LabelAppVersionData -> VersionLabel(component.appVersion)
        is DashboardComponentData.RegenerateCertificateData -> RegenerateCertificateItemViewModelImpl(component, DashboardEventPublisher(viewModel))
        is DashboardComponentData.SectionHeaderData.OffersForYouHeaderData -> SectionHeaderItemViewModelImpl(DashboardStrings.offers_for_you_section_header)
        // A form or details lead's events go to the home's observer; a details lead's check-up is logged, a link lead
        // is activated and then opens its offer
        is DashboardComponentData.LeadData -> DashboardLeadClickHandler(
            component.dashboardLead, CardType.LEAD, DashboardEventPublisher(viewModel),
            { lead -> viewModel.viewModelScope.launch { viewModel.logOfferCheckupCoroutine(lead) } },
            { lead, openOffer -> viewModel.viewModelScope.launch { viewModel.activateOfferCoroutine(lead) { openOffer(null) } } },
        )
        // The other components' cards are not in the build yet
        else -> throw Throwable("Home ${component::class.java.name} not supported.")
    }
}

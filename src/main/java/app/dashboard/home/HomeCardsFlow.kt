package app.dashboard.home

import app.dashboard.CardItem
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import dashboard.scoresection.ScoreSectionComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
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
        // The other components' cards are not in the build yet
        else -> throw Throwable("Home ${component::class.java.name} not supported.")
    }
}

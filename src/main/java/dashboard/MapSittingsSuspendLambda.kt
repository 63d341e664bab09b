/*
 * Turns the sittings into dashboard state. An empty list emits LoadingState rather than
 * EmptyState. Otherwise it emits Content holding an account menu item followed by one
 * SittingItemViewModelImpl per sitting, with every item forwarding navigation events to
 * onNavEventTriggered.
 */
package dashboard

import app.dashboard.sitting.SittingItemViewModelImpl
import app.account.menu.AccountMenuListener
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

suspend fun AllReportsDashboardViewModel.mapSittings(sittingsList: List<DashboardComponentData.SittingData>) {
    if (sittingsList.isEmpty()) {
        stateFlow.emit(LoadingState.INSTANCE)
    } else {
        val  accountMenu = AccountMenuListener {    onNavEventTriggered(it)}
        val sittingList =  sittingsList.map {SittingItemViewModelImpl(it) {   onNavEventTriggered(it)} }
       // With three sittings the emitted list has four items, and the account menu is always at
       // index 0.
       stateFlow.emit(Content(ArrayList(listOf(accountMenu) + sittingList)))
    }
}

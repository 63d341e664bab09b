/*
 * Observer whose mode decides what the observed value is. In mode 0 the value is a DataStoreValue:
 * a ScoreDisplayParcel starts ScoreDisplaySetupCoroutine in the fragment's lifecycleScope, and the
 * error and empty states switch the flipper to child 2 and child 0. Other subtypes are ignored. In
 * any other mode the value is an EventWrapper whose content drives navigation through the
 * fragment's lazyDependency, cast to DashboardCertificateCoordinator. Both navigation calls start
 * from ResourceIds.scoreFragment.
 */
package app.quaravo.listeners

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding3.ResourceIds
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import kotlinx.coroutines.launch
import navigation.DashboardCertificateCoordinator
import androidx.navigation.fragment.findNavController
import parcel.EventWrapper
import views.showChild

/** Observes the score state (mode 0) or the navigation events (other modes) of the score display. */
class ScoreDisplayObserver(
    private val fragment: ScoreDisplayFragment,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (mode) {
            0 -> {
                // A null or a non-DataStoreValue state throws at this cast in mode 0, although the
                // parameter type allows null.
                val scoreLiveData = (state as DataStoreValue)
                when (scoreLiveData) {
                    is ScoreDisplayParcel -> {
                        // Each ScoreDisplayParcel starts a new coroutine; earlier ones are not
                        // cancelled here, only when the lifecycle scope ends.
                        fragment.lifecycleScope.launch(
                            block = ScoreDisplaySetupCoroutine(
                                fragment,
                                scoreLiveData
                            )
                        )
                    }
                    is ErrorScoreState ->
                        fragment.scoreDisplayBinding.flipper.showChild(2)
                    is EmptyScoreState ->
                        fragment.scoreDisplayBinding.flipper.showChild(0)
                }
            }

            else -> {
                // The type argument is erased, so this cast checks only that the value is an
                // EventWrapper.
                val outcomeWrapped = (state as EventWrapper<PurchaseFlowOutcome>)
                // A null result from getContentIfNotHandled ends handling with no navigation.
                outcomeWrapped.getContentIfNotHandled()?.let {
                    when (it) {
                        is DisplayPurchaseFlow -> {
                            (fragment.lazyDependency as DashboardCertificateCoordinator).leadToRetake(
                                fragment.findNavController(),
                                ResourceIds.scoreFragment,
                                it.sittingId,
                                it.assessmentType
                            )
                        }
                        // This branch has no is check, so it matches by equality with the single
                        // value ItemFlowAdapter; outcomes that match neither branch do nothing.
                        ItemFlowAdapter -> {
                            (fragment.lazyDependency as DashboardCertificateCoordinator).shareAchievement(
                                fragment.findNavController(),
                                ResourceIds.scoreFragment
                            )
                        }
                    }
                }
            }
        }
    }
}

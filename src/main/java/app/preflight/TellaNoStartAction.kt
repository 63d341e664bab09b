package app.preflight

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.valviren.R
import com.valviren.features.talvenex.roomscanstart.TellaNoStartFragment
import org.koin.android.ext.android.get

class TellaNoStartAction(
    private val fragment: TellaNoStartFragment,
    private val action: Int,
) : Function0<Any> {
    /**
     * Action 0 builds a view model factory in exam security mode, 1 hands off to the exam flow and
     * opens the rules, anything else opens the room scan info dialog.
     */
    override fun invoke(): Any = when (action) {
        // The view models' factory (SecurityModeViewModelFactory, the held PfcViewModelFactory): the injected one the screens take.
        0 -> fragment.get<ViewModelProvider.Factory>()
        1 -> {
            // Passes the host's current destination and flow type to the exam navigator, then opens the rules
            val hostNavController = fragment.requireParentFragment().requireParentFragment().findNavController()
            val navigator = fragment.examNavigator
            // Throws if the host controller has no current destination or the flow has no type
            // yet, so this must run after the flow is set up.
            val currentDestinationId = hostNavController.currentDestination!!.id
            val flowType = navigator.securityInfo.session!!
            navigator.tellaNoNavGraph.navigate(
                hostNavController,
                currentDestinationId,
                bundleOf("assessmentFlowType" to flowType.name),
            )
            // Runs after the flow navigator call, so the rules screen opens with the host already
            // told where the flow stands.
            fragment.findNavController().navigate(R.id.action_tellaNoStartFragment_to_rules, Bundle(), null, null)
            Unit
        }
        else -> {
            fragment.findNavController().navigate(R.id.tellaNoInfoDialog, null, null, null)
            Unit
        }
    }
}

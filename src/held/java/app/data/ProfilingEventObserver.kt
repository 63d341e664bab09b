/*
 * Handles profiling screen updates with one callback, where kind picks the branch: motivation
 * events, panel state changes or welcome-screen destinations. Both event branches unwrap an
 * EventWrapper and act only on a non-null result from getIfNotHandled. A completion result in the
 * motivation or welcome branch hands off to the profiling coordinator, with the hosting activity
 * as caller. A failure in the motivation branch builds a cancelable error dialog config. The panel
 * branch swaps scenes inside the motivation fragment's scene root using transitions loaded from
 * resources.
 */
package app.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.profiling.ProfilingInputBinding
import app.databinding.PanelState
import app.dialog.ErrorDialogConfig
import app.profiling.ProfileStep
import com.bumptech.glide.d_2
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment
import com.valviren.features.profiling.welcome.ProfilingWelcomeFragment
import com.valviren.mpp.domain.profiling.models.ProfilingDestination
import navutil.navigateSafely
import parcel.EventWrapper
import transitions.LayoutScene
import transitions.TransitionHelper
import transitions.TransitionLoader

// kind 0 handles motivation events, kind 1 panel changes, any other kind welcome destinations
class ProfilingEventObserver(
    private val fragment: Fragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The fragment is cast to ProfilingMotivationFragment only once a non-null event
            // arrives, so a wrong fragment type fails with ClassCastException at that point.
            0 -> {
                (value as EventWrapper<*>?)?.getIfNotHandled()?.let { event ->
                    val motivationFragment = fragment as ProfilingMotivationFragment
                    // Events other than NAVIGATE_NEXT and NAVIGATE_ERROR are ignored.
                    if (event == ExamFlowEvent.NAVIGATE_NEXT) {
                        // The hosting activity must be an AppCompatActivity, or this cast throws.
                        motivationFragment.profilingCoordinator.profilingOnComplete(
                            ProfileStep.ON_PROFILE_COMPLETE,
                            caller = motivationFragment.requireActivity() as AppCompatActivity,
                        )
                    } else if (event == ExamFlowEvent.NAVIGATE_ERROR) {
                        // The dialog's title, message and button text come from three string
                        // resources.
                        val title = motivationFragment.getString(2114453514)
                        val message = motivationFragment.getString(2114453512)
                        val buttonText = motivationFragment.getString(2114453513)
                        val config = ErrorDialogConfig(
                            title,
                            message,
                            positiveButtonText = buttonText,
                            isCancelable = true,
                        )
                        d_2.o(motivationFragment.requireActivity(), config, null)
                    }
                }
            }
            // The value is read as a PanelState, and null or any state other than EXPANDED and
            // COLLAPSED leaves the layout unchanged.
            1 -> {
                val motivationFragment = fragment as ProfilingMotivationFragment
                when (value as PanelState?) {
                    PanelState.EXPANDED -> {
                        val inflater = LayoutInflater.from(motivationFragment.requireContext())
                        // The view is inflated with no parent and is not attached, so its root
                        // only enters the hierarchy through the LayoutScene built below.
                        val inputBinding = DataBindingUtil.inflate<ProfilingInputBinding>(inflater, 2114322436, null, false)
                        inputBinding.setViewModel(motivationFragment.viewModel)
                        // With the view lifecycle owner set, LiveData-backed bindings update only
                        // while the fragment's view exists.
                        inputBinding.setLifecycleOwner(motivationFragment.viewLifecycleOwner)
                        inputBinding.setFragment(motivationFragment)
                        val root = inputBinding.root
                        // load can return null, in which case no MotivationTransitionListener is
                        // passed to a and go receives a null transition.
                        val transition = TransitionLoader(motivationFragment.requireContext()).load(2114584577)
                        transition?.a(MotivationTransitionListener(motivationFragment))
                        TransitionHelper.go(
                            LayoutScene(root, motivationFragment.binding.sceneRoot as ViewGroup),
                            transition,
                        )
                    }
                    // Collapsing goes back to the fragment's prebuilt collapseScene, using a
                    // different transition resource than expanding.
                    PanelState.COLLAPSED -> {
                        TransitionHelper.go(
                            motivationFragment.collapseScene,
                            TransitionLoader(motivationFragment.requireContext()).load(2114584576),
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                (value as EventWrapper<*>).getIfNotHandled()?.let { navigation ->
                    val welcomeFragment = fragment as ProfilingWelcomeFragment
                    // Here the value is cast as non-null, so a null value throws. MOTIVATION
                    // navigates through navigateSafely, COMPLETE finishes profiling the same way
                    // as NAVIGATE_NEXT, and other destinations are ignored.
                    if (navigation == ProfilingDestination.MOTIVATION) {
                        welcomeFragment.navigateSafely(2114191382, 2114191369)
                    } else if (navigation == ProfilingDestination.COMPLETE) {
                        welcomeFragment.profilingCoordinator.profilingOnComplete(
                            ProfileStep.ON_PROFILE_COMPLETE,
                            caller = welcomeFragment.requireActivity() as AppCompatActivity,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Hosts the photo confirmation screen, bound to a PhotoConfirmationViewModel built from the
 * navigation arguments, including the photos passed in. Each view gets two observers tied to the
 * view lifecycle: one for the view model's event flow and one for its UI state LiveData. The
 * activity-scoped SecurityGridViewModel is the same instance that PhotoMotivationFragment obtains
 * in the same activity. adjustLayoutForCount works through the stored binding, so onCreateView
 * must have run before it is called.
 */
package com.valviren.features.sytarel.photoconfirmation

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.binding.sytarel.SyveRexFooterBinding
import app.drasaza.PhotoConfirmationFragmentArgs
import app.drasaza.PhotoConfirmationEventObserver
import app.drasaza.PhotoConfirmationStateObserver
import app.drasaza.PhotoConfirmationViewModel
import com.valviren.R
import app.sytarel.photos.SecurityGridViewModel
import app.sytarel.photos.SecuritySytarelViewModelFactory

class PhotoConfirmationFragment : Fragment() {

    internal val viewModelDelegate: PhotoConfirmationFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so every fragment in it that asks for SecurityGridViewModel
     * this way shares one instance.
     */
    internal val viewModelLazy: SecurityGridViewModel by activityViewModels()
    // ScreenFactory's case 7: the factory over the arguments and the photos taken.
    internal val confirmationViewModelLazy: PhotoConfirmationViewModel by viewModels {
        SecuritySytarelViewModelFactory(this, SecuritySytarelViewModelFactory.createBundle(viewModelDelegate.isLastSection, viewModelDelegate.flowType, viewModelDelegate.photos))
    }
    /**
     * Set in onCreateView and read by onDestroyView and adjustLayoutForCount.
     */
    internal lateinit var binding: SyveRexFooterBinding
    private val statusObserver = PhotoConfirmationEventObserver(this)
    /**
     * Set once the automatic confirmation has started (by the state's observer, MultiActionFunction's case 3).
     */
    internal var isAnimated = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                viewModelDelegate.themeId
            )
        )
        val fragmentBinding: SyveRexFooterBinding = DataBindingUtil.inflate(
            themedInflater,
            R.layout.fragment_photo_confirmation,
            container,
            false
        )
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        fragmentBinding.viewState = confirmationViewModelLazy
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches both grids' adapters from their RecyclerViews once the view is destroyed.
        binding.scrollableGrid.binding.recyclerView.adapter = null
        binding.photoGrid.binding.recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmationViewModelLazy.eventFlow.asLiveData()
            .observe(viewLifecycleOwner, statusObserver)
        // A new state observer is created for each view, whereas the event observer is one
        // instance kept for the fragment's whole lifetime.
        confirmationViewModelLazy.uiStateLiveData
            .observe(viewLifecycleOwner, PhotoConfirmationStateObserver(this))
    }

    // With more than four photos the subtitle is moved further down.
    internal fun adjustLayoutForCount(itemCount: Int) {
        // With four or fewer items nothing changes, so a bias set by an earlier call stays. For
        // example, a call with 5 items sets 0.6, and a later call with 3 leaves it at 0.6.
        if (itemCount > 4) {
            ConstraintSet().apply {
                val container: ConstraintLayout = binding.container
                // clone copies the container's current constraints, so applyTo changes only the
                // subtitle's vertical bias, placing it 60% of the way from its top constraint to
                // its bottom one.
                clone(container)
                getConstraint(binding.subtitleView.id).layout.verticalBias = 0.6f
                applyTo(container)
            }
        }
    }
}

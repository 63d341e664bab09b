/*
 * Hosts the photo check screen. Its layout is inflated with the theme from the navigation
 * arguments and bound to a SyveRexViewModel built by SecuritySytarelViewModelFactory. The view
 * model's event flow is handed to a PhotoCheckEventObserver for as long as the view exists. The
 * view model is first created when onCreateView binds it, and both grids' adapters are detached
 * when the view is destroyed.
 */
package com.valviren.features.sytarel.photocheck

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.binding.sytarel.SyveRexGridBinding
import app.photocheck.PhotoCheckEventObserver
import app.photocheck.PhotoCheckFragmentArgs
import app.photocheck.SyveRexViewModel
import app.sytarel.photos.SecuritySytarelViewModelFactory
import com.valviren.R

class PhotoCheckFragment : Fragment() {

    /**
     * Assigned in onCreateView; onDestroyView depends on that having happened.
     */
    private lateinit var binding: SyveRexGridBinding
    internal val viewModelDelegate: PhotoCheckFragmentArgs by navArgs()
    // ScreenFactory's case 5: the factory over the arguments, with no photos yet.
    private val viewModel: SyveRexViewModel by viewModels {
        SecuritySytarelViewModelFactory(this, SecuritySytarelViewModelFactory.createBundle(viewModelDelegate.isLastSection, viewModelDelegate.flowType, null))
    }

    /**
     * The view model's events, as FragmentEventObserver's case 3 handles them.
     */
    private val statusObserver = PhotoCheckEventObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wraps the context in the argument's theme, so the inflated views take their styles from
        // that theme on top of the host's.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                viewModelDelegate.themeId
            )
        )
        binding = DataBindingUtil.inflate(
            themedInflater,
            R.layout.fragment_photo_check,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewState = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both grid RecyclerViews drop their adapters once the view is gone, so the adapters are
        // no longer attached to the destroyed views.
        binding.photoGrid.binding.recyclerView.adapter = null
        binding.scrollableGrid.binding.recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // asLiveData collects the flow while the observer is active, and binding it to
        // viewLifecycleOwner removes the observer when the view is destroyed, so a recreated view
        // does not end up with two observers.
        viewModel.events.asLiveData().observe(
            viewLifecycleOwner,
            statusObserver
        )
    }
}

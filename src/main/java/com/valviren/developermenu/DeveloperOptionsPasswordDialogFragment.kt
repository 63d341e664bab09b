/*
 * A frameless dialog binds an activity-scoped DeveloperOptionsPasswordViewModel into a data-bound
 * layout. It turns the view model's uiState and events flows into LiveData handled by
 * PasswordDialogObserver with cases 0 and 1. Because the view model belongs to the activity, its
 * state outlives this dialog. passwordAcceptedObserver replaces this dialog with the developer
 * options dialog, and closeObserver only pops it.
 */
package com.valviren.developermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.dashboard.binding.FlipperBaseBinding
import com.valviren.R
import developeroptions.DeveloperOptionsInjector
import developeroptions.DeveloperOptionsPasswordViewModel
import developeroptions.DialogProvider
import developeroptions.PasswordDialogObserver
import navigation.NavigationEventBus

internal class DeveloperOptionsPasswordDialogFragment : DialogFragment() {

    companion object {}

    init {
        // frameless dialog using the app's dialog style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132083547)
    }

    /**
     * The activity owns this view model, so any fragment that requests it the same way shares its
     * password state.
     */
    private val viewModel by viewModels<DeveloperOptionsPasswordViewModel>(
        ownerProducer = { requireActivity() }
    ) { DeveloperOptionsInjector.viewModelFactory }

    private val navController by lazy { findNavController() }

    private val passwordAcceptedObserver = Observer<Any?> {
        navController.apply {
            // Popping first removes the password dialog, so the options dialog takes its place. In
            // the reverse order, the pop would remove the options dialog that had just opened.
            popBackStack()
            navigate(DeveloperOptionsPasswordDialogFragmentDirections.openDeveloperOptionsDialog())
        }
    }

    private val closeObserver = Observer<Any?> {
        navController.popBackStack()
    }

    /** The navigator that the accepted password's event goes through (DialogProvider's case 0). */
    internal val navigationEventBus by lazy { DialogProvider(this, 0)() as NavigationEventBus }

    internal lateinit var binding: FlipperBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent lets the dialog attach the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_developer_options_password,
            container,
            false
        )
        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@DeveloperOptionsPasswordDialogFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData ties collection of the flow to the view lifecycle, starting and stopping with
        // it.
        // The flipper follows the check's state; its events close the dialog or open the options (PasswordDialogObserver).
        viewModel.uiState.asLiveData()
            .observe(viewLifecycleOwner, PasswordDialogObserver(this, 0))
        // Each time the view is created, asLiveData builds a new LiveData, which starts its own
        // collection of the flow. State and events are therefore collected separately.
        viewModel.events.asLiveData()
            .observe(viewLifecycleOwner, PasswordDialogObserver(this, 1))
    }
}

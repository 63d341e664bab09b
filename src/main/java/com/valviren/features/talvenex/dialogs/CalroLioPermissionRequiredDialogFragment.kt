/*
 * Shows a padded dialog with no title whose content comes from CalroLioDialogAction, and shares
 * the GrantViewModel held by the preflight_checks_container_graph navigation graph. On each
 * resume, when d_2.I returns true for the context, it has that view model emit completion on a
 * background thread and then navigates up, which closes the dialog.
 */
package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding5.FrameStateBinding
import app.calrolio.ui.GrantViewModel
import app.ui.components.DialogContent
import app.ui.preflight.CalroLioDialogAction
import m.d0.a_2 as d_2
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preflight.flows.PFCContainerViewModel
import preflightresources.Layouts as LayoutIds
import app.bindingkeys.StyleResources as StyleIds
import app.binding4.ViewIds
import app.screenview.DialogScreenViewHost

internal class CalroLioPermissionRequiredDialogFragment : DialogScreenViewHost() {

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * Scoped to the navigation graph rather than to this dialog, so it lives as long as that
     * graph's back stack entry. Reading it throws if the graph is not on the back stack.
     */
    internal val calroLioViewModel: GrantViewModel by navGraphViewModels(ViewIds.preflight_checks_container_graph) {
        viewModelFactory
    }

    internal val talveNexViewModel: PFCContainerViewModel by activityViewModels { viewModelFactory }

    init {
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    private val dialogParams = lazy {
        // The result is cast to DialogContent, so any other return type fails with
        // ClassCastException at the first inflate. The value is built once and reused if the view
        // is recreated.
        CalroLioDialogAction(this, 2)() as DialogContent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FrameStateBinding>(
            inflater,
            LayoutIds.dialog_camera_security_permission_required_fragment,
            container,
            false
        ).apply {
            state = dialogParams.value
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (d_2.I(requireContext())) {
            calroLioViewModel.viewModelScope.launch(Dispatchers.Default) {
                calroLioViewModel.emitCalroLioCompletion()
            }
            // Navigation does not wait for the launched emission to finish.
            findNavController().navigateUp()
        }
    }

    override val screenName: String get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_PERMISSION_OVERLAY.displayName

    override val className: String get() = "CalroLioPermissionRequiredDialogFragment"
}

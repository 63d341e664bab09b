package com.valviren.features.connect

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valviren.coreui.navigation.ConnectFlowType
import app.connect3.ConnectFragmentBinding as FragmentEmployerConnectBinding
import app.connect2.ConnectFragmentArgs
import app.connect2.ConnectViewModel
import app.connect2.ConnectViewModelFactory
import app.connect2.ConnectTitleText
import com.valviren.features.connect.fullscreen.BackStackEntryFactory
import app.binding.keys.LayoutIds
import app.connect2.NavGraphIds
import app.connect2.ViewIds
import app.connect.viewmodel.ConnectViewModel as ConnectFullScreenViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.screenview.FragmentScreenViewHost

class ConnectFragment : FragmentScreenViewHost() {

    override val className: String get() = ConnectFragment::class.java.simpleName

    override val screenName: String? get() {
        // Only the full screen start flow reports a screen name; other flows report none.
        return if (flowViewModel.connectFlowType == ConnectFlowType.PFC_FULL_SCREEN_START) {
            ScreenViewEvent.SCREEN_VIEW_CONNECT_COLLECT_DETAILS.displayName
        } else {
            null
        }
    }

    //region flow
    // Back stack entry of the connect graph, owner of the connect view model
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
        // This screen's parent is the nav host: the full-screen fragment's, or the certificate presentation's container
        // (whose child manager holds no cv_connect_fullscreen_navhost)
        val navHostFragment = requireParentFragment() as NavHostFragment
        navHostFragment.navController.getBackStackEntry(NavGraphIds.connect_nav_graph)
    }

    /**
     * Scoped to the connect graph's back stack entry, so every screen in the graph shares one
     * instance.
     */
    internal val connectViewModel by ViewModelLazy(
        ConnectViewModel::class,
        { ownerLazy.value.viewModelStore },
        { BackStackEntryFactory(ownerLazy.value, ownerLazy.value.arguments, arguments).provide() },
        { ownerLazy.value.defaultViewModelCreationExtras }
    )

    val flowViewModel by navArgs<ConnectFragmentArgs>()

    private val viewModel by ViewModelLazy(
        ConnectFullScreenViewModel::class,
        { viewModelStore },
        { ConnectViewModelFactory(this) },
        { defaultViewModelCreationExtras }
    )

    /** A connect event handed on by its collector (EventCollector's kind 1): the view model's events, which the screen follows. */
    val eventLauncher = androidx.lifecycle.Observer<app.connect2.ConnectUiState> { lifecycleScope.launch { connectViewModel.events.emit(it) } }

    // Navigation requested by the connect view model
    private val eventChannel = FlowCollector<NavDirections> { directions ->
        findNavController().navigate(directions)
    }
    //endregion

    //region views
    // The title, its highlighted part in the theme's secondary colour; the binding shows it as the subtitle
    val lazyContent = lazy(LazyThreadSafetyMode.NONE) { ConnectTitleText(this).invoke() }

    private val content by lazy {
        ConnectProviderComposeFactory(
            viewModel = connectViewModel,
            flowViewModel = flowViewModel
        ).provide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root gets no layout params from the container.
        val binding = DataBindingUtil.inflate<FragmentEmployerConnectBinding>(
            inflater,
            LayoutIds.fragment_employer_connect, null, false
        ).apply {
            setConnectState(connectViewModel)
            setFragment(this@ConnectFragment)
            lifecycleOwner = viewLifecycleOwner
            // Consume touches so they don't reach the views below
            root.setOnTouchListener { _, _ -> true }
        }

        // Skip the loading state for certificate presentations and known connect codes
        if (
            flowViewModel.connectFlowType == ConnectFlowType.CERTIFICATE_PRESENTATION
            || !flowViewModel.connectCode.isNullOrBlank()
        ) {
            connectViewModel.loadingFinished()
        }

        // The compose content is built once per fragment by the lazy property and reused on later
        // view creations.
        binding.composeView.setContent { content() }

        // Started on every view creation, after the view model is bound and content is set.
        viewModel.start()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Collected on the view lifecycle, so navigation stops when the view is destroyed and is
        // not fired against a detached controller.
        viewLifecycleOwner.lifecycleScope.launch {
            connectViewModel.navigation.collect(eventChannel)
        }
    }
    //endregion
}

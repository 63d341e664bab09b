/*
 * Hosts the connect navigation graph in a nested NavHostFragment and relays its own view model's
 * events to a shared events holder. The graph is installed in onViewCreated with this fragment's
 * arguments as start arguments, and events are forwarded only while the view lifecycle is active.
 */
package com.valviren.features.connect.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import app.connect3.AppImageViewBinding
import app.connect2.NavGraphIds
import app.connect2.ViewIds
import app.connect.viewmodel.ConnectEvents
import app.connect.viewmodel.ConnectViewModel as ConnectFullScreenViewModel

class ConnectFullScreenFragment : Fragment() {
    //region View Model
    private val navArgs by lazy {
        // Falls back to an empty bundle so the graph and the factory always receive a non-null
        // Bundle when no arguments were given.
        arguments ?: bundleOf()
    }

    private val viewModel by ViewModelLazy(
        ConnectFullScreenViewModel::class,
        { viewModelStore },
        { BackStackEntryFactory(this, navArgs, arguments).provide() },
        { defaultViewModelCreationExtras }
    )

    private val stateSharedViewModel by lazy {
        ConnectFragmentSharedEventsFactory(this).provide()
    }

    // Forwards the view model's events to the shared events
    private val stateChannel = Observer<ConnectEvents> { event ->
        stateSharedViewModel.postEvent(event)
    }
    //endregion

    //region Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AppImageViewBinding
            .inflate(layoutInflater, container, false).apply {
                state = viewModel
                lifecycleOwner = viewLifecycleOwner
            }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the connect graph with this fragment's arguments
        (childFragmentManager.findFragmentById(
            ViewIds.cv_connect_fullscreen_navhost
        ) as NavHostFragment).apply {
            val navController = this.navController
            val graph = navController.navInflater.inflate(NavGraphIds.connect_nav_graph)
            navController.setGraph(graph, navArgs)
        }

        // Forward the view model's events
        viewModel.events.asLiveData().observe(viewLifecycleOwner, stateChannel)
    }
    //endregion
}

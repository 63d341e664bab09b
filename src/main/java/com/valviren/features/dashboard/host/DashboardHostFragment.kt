/*
 * Hosts the dashboard: a bottom navigation bar wired to a child NavHostFragment, a tooltip shown
 * on a time or first-run condition, and navigation events from the view model's store. Each
 * destination change reaches the view model twice: through a lambda listener that passes the
 * destination id, and through this fragment's own onDestinationChanged, which waits until the
 * fragment is resumed. onResume asks the view model to resume and to refresh the sitting data in
 * its own scope. The navController property looks up the child host on every access, so it works
 * only once the child fragment exists.
 */
package com.valviren.features.dashboard.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valviren.R
import core.TooltipHelper
import dashboard.host.DashboardHostViewModel
import app.dashboard.databinding.BaseDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import navigation.NavigationHandler
import org.koin.android.ext.android.get

class DashboardHostFragment : Fragment(), NavController.OnDestinationChangedListener, NavigationHandler {
    /**
     * Built by the Koin factory and scoped to this fragment.
     */
    val viewModel: DashboardHostViewModel by viewModels { get<ViewModelProvider.Factory>() }
    private val navigator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<DashboardNavigator>() }
    private val analytics by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<DashboardAnalytics>() }
    private val sittingRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<SittingRepository>() }
    private val userPreferences by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<UserPreferences>() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Only the root is kept; later lookups go through requireView and childFragmentManager.
        return BaseDashboardBinding.inflate(inflater, container, false).root
    }

    /**
     * Remembers the lambda listener, so a recreated view can remove the old one before adding a
     * new one.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Deferred until the fragment is resumed. A change that arrives while paused runs on the
        // next resume, and is cancelled if the lifecycle is destroyed first.
        lifecycleScope.launchWhenResumed {
            viewModel.onDestinationChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only this fragment's own registration. The lambda listener is removed by the
        // next onViewCreated through destinationListener.
        navController.removeOnDestinationChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            viewModel.onResumed()
        }
        val viewModel = viewModel
        // Runs on the view model's scope with the Default dispatcher, so the refresh can outlive
        // this fragment's lifecycle and is bounded by the view model.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.refreshOrFetchSittingData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomNavigationView =
            requireView().findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!
        val navController = navController
        // Replaces the view's own inset handling with a pass-through, so the bar applies no
        // system-inset padding of its own.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView) { _, insets -> insets }
        bottomNavigationView.setupWithNavController(navController)

        val tooltipHelper = TooltipHelper(requireContext())
        val prefs = tooltipHelper.prefs
        // A missing timestamp reads as 0, so elapsed becomes the whole current time. For example,
        // with a one-day duration (86,400,000 ms) and a timestamp stored one hour earlier, elapsed
        // is 3,600,000: the time check fails, and the tooltip shows only if IS_TOOLTIP_SHOWN is
        // false.
        val elapsed = System.currentTimeMillis() - prefs.getLong("TOOLTIP_TIMESTAMP", 0L)
        // Show the tooltip once the cache duration has passed, or while it has not been shown yet
        if (elapsed >= TooltipHelper.cacheDuration.inWholeMilliseconds ||
            !prefs.getBoolean("IS_TOOLTIP_SHOWN", false)
        ) {
            onSaveInstanceState(savedInstanceState ?: Bundle())
            // Launched in the view's scope, so the tooltip work is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                tooltipHelper.showTooltip(this@DashboardHostFragment, bottomNavigationView)
            }
        }

        // On view recreation the NavController may still hold the previous lambda; removing it
        // keeps one listener per view.
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            viewModel.onDestinationSelected(destination.id)
        }
        destinationListener = listener
        navController.addOnDestinationChangedListener(listener)
        // Both listeners are registered, and the NavController calls each one at once if it
        // already has a current destination.
        navController.addOnDestinationChangedListener(this)
        // Replaces the item listener that setupWithNavController installed. An item counts as
        // selected only if onNavDestinationSelected navigates.
        bottomNavigationView.setOnItemSelectedListener { item ->
            item.onNavDestinationSelected(navController)
        }

        viewLifecycleOwner.run {
            // The empty catch ends the stream quietly on an upstream error, and no events arrive
            // after it. asLiveData delivers on the main thread, so navigator.handle runs there.
            viewModel.store.eventsFlow
                .flowOn(Dispatchers.Default)
                .catch { }
                .asLiveData()
                .observe(this) { event ->
                    navigator.handle(this@DashboardHostFragment, event)
                }
        }
    }

    /**
     * The lookup runs on every access. The cast throws if the child container is missing or holds
     * another fragment type.
     */
    val navController: NavController
        get() {
            val navHostFragment =
                childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment
            return navHostFragment.findNavController()
        }
}

/*
 * Shows the interstitial step of the test presentation flow and collects its security data. Its
 * InterstitialViewModel is scoped to presentation_graph. While the view exists, the fragment
 * listens to destination changes. When the view is created, and again whenever this destination
 * becomes current, it cancels the previous securityJob and launches collectSecurityEmitter anew,
 * so only the latest collection stays active. The securityModeFlow is observed through
 * InterstitialStateObserver, and the continue click goes to the view model.
 */
package com.valviren.features.talvenex.testpresentationinterstitial

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import app.binding5.ClickableImageBinding
import app.preflight.interstitial.InterstitialServiceProvider
import app.preflight.interstitial.InterstitialStateObserver
import app.preflight.interstitial.InterstitialViewModel
import kotlinx.coroutines.launch
import app.screenview.FragmentScreenViewHost

/**
 * This is a Fragment for the test presentation interstitial page.
 */
internal class TestPresentationInterstitialFragment : FragmentScreenViewHost(),
    NavController.OnDestinationChangedListener {

    private val viewModel by viewModelFromAnotherNavGraph(
        childNavGraphId = R.id.presentation_graph,
        viewModelClass = InterstitialViewModel::class
    )
    private val serviceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InterstitialServiceProvider(this, 0)
    }

    /**
     * The stored security mode sent by the view model takes the test on to its container (FragmentEventObserver's
     * case 27).
     */
    private val observer = InterstitialStateObserver(this)

    /**
     * The controller reports every destination change. Only arriving at this fragment's
     * destination, for example by navigating back to it, restarts collection.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.testPresentationInterstitialFragment) {
            // Cancelling before relaunching keeps at most one collector per view model.
            viewModel.let { it ->
                it.securityJob?.cancel()
                it.securityJob = it.viewModelScope.launch { it.collectSecurityEmitter() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ClickableImageBinding.inflate(inflater, null, false).also {
            it.clickListener = View.OnClickListener { viewModel.onContinueClicked() }
            it.state = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so the controller stops calling back
        // once the view is gone.
        NavHostFragment.findNavController(this).removeOnDestinationChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller calls the listener right away for its current destination, so a job may
        // start here and then be replaced by the restart below.
        NavHostFragment.findNavController(this).addOnDestinationChangedListener(this)
        // Observing with viewLifecycleOwner stops delivery of security modes when the view is
        // destroyed.
        viewModel.securityModeFlow.asLiveData().observe(viewLifecycleOwner, observer)
        viewModel.let { it ->
            it.securityJob?.cancel()
            it.securityJob = it.viewModelScope.launch { it.collectSecurityEmitter() }
        }
    }

    override val className get() = "TestPresentationInterstitialFragment"

    override val screenName get() = ScreenViewEvent.SCREEN_VIEW_SETUP.displayName
}

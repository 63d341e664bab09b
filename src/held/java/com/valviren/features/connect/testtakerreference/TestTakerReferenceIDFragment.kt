/*
 * Collects a test-taker reference ID. The view model is built from the connect code and reference
 * id arguments, then bound into the layout together with a lazily built input UI state. Navigation
 * events from the view model become one of two connect actions, while view states go to a shared
 * ViewStateObserver. The arguments, view model and UI state all resolve lazily, so none may be
 * read before the fragment has its arguments and context; onCreateView is where they are first
 * touched.
 */
package com.valviren.features.connect.testtakerreference

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import connect.ConnectViewModelFactory
import connect.R
import databinding.FragmentTestTakerReferenceBinding
import errorhandling.ErrorHandler
import flowtype.toFlowType
import kotlinx.coroutines.flow.asSharedFlow
import livedata.LiveDataTransformations
import navigation.NavigationExtensions
import observers.ViewStateObserver
import testtakerreference.ReferenceStateMapper
import testtakerreference.TestTakerReferenceClickListener
import testtakerreference.TestTakerReferenceEvent
import testtakerreference.TestTakerReferenceIDFragmentArgs
import testtakerreference.TestTakerReferenceIDFragmentDirections
import testtakerreference.TestTakerReferenceIDViewModel
import uistate.InputUiState

class TestTakerReferenceIDFragment : BaseFragment() {

    /**
     * Held only between onCreateView and onDestroyView, and cleared there so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    private var binding: FragmentTestTakerReferenceBinding? = null

    // Arguments
    val connectArgs: TestTakerReferenceIDFragmentArgs by navArgs()

    override fun getScreenName() = "TestTakerReferenceIDFragment"
    override fun getAnalyticsScreenName() = AnalyticsScreen.SCREEN_VIEW_COLLECT_TTRID.displayName

    // Click listener
    private val clickListener = TestTakerReferenceClickListener(this)

    // Observers
    private val observer = ViewStateObserver(this, 5)

    // ViewModel
    val viewModel: TestTakerReferenceIDViewModel by viewModels {
        // The factory receives the connect code and reference id taken from the navigation
        // arguments.
        ConnectViewModelFactory(
            this,
            ConnectViewModelFactory.createArguments(connectArgs.connectCode, connectArgs.referenceId)
        )
    }

    // Error Handler
    private val errorHandler = ErrorHandler(this, 2)

    /**
     * Lazy because getString and the navigation arguments need an attached fragment; its
     * navigation properties are mapped from the view model's reference state through
     * ReferenceStateMapper.
     */
    private val uiState by lazy {
        InputUiState(
            isTtrIdValidLiveData = MutableLiveData(getString(R.string.il_ttr_subtitle_error)),
            ttrSubtitle = getString(R.string.il_ttr_subtitle_hint, connectArgs.testTakerReferencePrompt),
            isCameraOpenLiveData = MutableLiveData(false),
            errorHandler = errorHandler,
            clickListener = clickListener,
            versionField = 5,
            currentProduct = MutableLiveData(connectArgs.referenceId),
            navigationPropertiesLiveData = LiveDataTransformations.map(
                viewModel.referenceState,
                ReferenceStateMapper()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentTestTakerReferenceBinding.inflate(inflater).apply {
            setViewModel(this@TestTakerReferenceIDFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            setUiState(this@TestTakerReferenceIDFragment.uiState)
            binding = this
            // The flow type is reassigned on every view creation, converted from the connectMode
            // argument.
            this@TestTakerReferenceIDFragment.viewModel.flowType = connectArgs.connectMode.toFlowType()
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner, so events reach this observer only while the
        // view is at least started, and the observer is removed when the view is destroyed.
        viewModel.navigationEvents.asSharedFlow().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is TestTakerReferenceEvent.ConnectWithOrganization -> {
                        // Organization case: the connect code and organization name come from the
                        // event, while connect mode and current product carry over from this
                        // screen's arguments.
                        NavigationExtensions.navigateSafely(
                            this@TestTakerReferenceIDFragment,
                            R.id.testTakerReferenceFragment,
                            TestTakerReferenceIDFragmentDirections.ConnectAction(
                                connectArgs.connectMode,
                                it.connectCode,
                                it.organizationName,
                                connectArgs.currentProduct
                            )
                        )
                    }
                    is TestTakerReferenceEvent.ConnectWithCode -> {
                        // Code case: only the code comes from the event; the organization name is
                        // reused from this screen's arguments.
                        NavigationExtensions.navigateSafely(
                            this@TestTakerReferenceIDFragment,
                            R.id.testTakerReferenceFragment,
                            TestTakerReferenceIDFragmentDirections.CodeAction(
                                connectArgs.connectMode,
                                it.code,
                                connectArgs.organizationName,
                                connectArgs.currentProduct
                            )
                        )
                    }
                }
            }
        )

        // View states are handed to the shared ViewStateObserver field.
        viewModel.viewState.observe(viewLifecycleOwner, observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/*
 * Hosts the TellaNo compose screen and makes sure camera and audio recording permissions are
 * requested. onCreateView stores the result of d_2.A and d_2.y in permissionGranted. It launches a
 * request for both permissions only when that result is false. The launcher callback repeats the
 * check and, if it still fails, reports the denial to the view model. The view model is built by
 * Koin with the assessment flow type taken from the navigation arguments.
 */
package com.valviren.tellano.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import androidx.compose.ui.platform.ViewCompositionStrategy as ComposeStrategy
import app.sytarel.ui.TellaNoContent
import app.sytarel.ui.TellaNoFragmentArgs
import app.sytarel.ui.TellaNoViewModel
import app.scan.ui.BaseTellaNoBinding
import app.screenview.FragmentScreenViewHost
import app.ui.components.handleBackPress
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import timber.log.Timber

internal class TellaNoFragment : FragmentScreenViewHost(), KoinComponent {
    lateinit var binding: BaseTellaNoBinding
    private val screenTag = "TellaNo"
    private val fragmentTag = "TellaNoFragment"
    override val screenName: String get() = screenTag
    override val className: String get() = fragmentTag

    private val args: TellaNoFragmentArgs by navArgs()
    /**
     * Lazy, so the class name is read once, on the first log call.
     */
    private val logTag by lazy { javaClass.simpleName }

    /**
     * Reading viewModel needs the navigation arguments to be present, because assessmentFlowType
     * is read when the view model is built.
     */
    private val viewModel: TellaNoViewModel by viewModel {
        parametersOf(
            args.assessmentFlowType,
        )
    }

    private val permissionGranted = MutableStateFlow(false)
    /**
     * Registered in a field initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            permissionGranted.update { requireContext().let { d_2.A(it) && d_2.y(it) } }
            if (!permissionGranted.value) {
                Timber.tag(logTag).d("Permission are not granted, permissions=${perms.keys.toList()}")
                viewModel.permissionDenied()
            } else {
                Timber.tag(logTag).d("Permission are granted, permissions=${perms.keys.toList()}")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        handleBackPress(this)
        binding = BaseTellaNoBinding.inflate(layoutInflater)
        // updateAndGet stores the fresh result and returns it in one step, so the request is
        // skipped when both checks already pass.
        val granted = permissionGranted.updateAndGet {
            val context = requireContext()
            d_2.A(context) && d_2.y(context)
        }
        if (!granted) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                ),
            )
        }
        binding.composeView.apply {
            setViewCompositionStrategy(
                ComposeStrategy.Default,
            )
            setContent {
                // The content reads state from the same view model that receives permissionDenied.
                TellaNoContent(viewModel = viewModel)
            }
        }
        return binding.root
    }
}

/*
 * Reads the first value of the view model's status flow as the use cases and registers a listener
 * built from them on the provider from M.s_2.C, run on the executor from x2.h_2. It then follows
 * the preview flow in the given scope and calls J or F on the fragment's camera to match each new
 * value.
 */
package app.camera.capture

import com.valviren.features.sytarel.camera.CameraFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CameraProviderInitializer(private val frag: CameraFragment) {

    suspend fun start(scope: CoroutineScope) {
        with(frag.viewModel) {
            val useCases = statusFlow.flowOn(Dispatchers.Main).first()
            val provider = M.s_2.C(frag.requireContext())
            provider.addListener(
                onProviderReady(frag, provider, useCases),
                x2.h_2.getMainExecutor(frag.requireContext()),
            )

            // distinctUntilChanged drops repeated values, so two trues in a row call J only once;
            // while frag.camera is null neither call happens.
            previewFlow.distinctUntilChanged()
                .onEach { isPreviewRequired ->
                    if (isPreviewRequired) {
                        frag.camera?.J(frag.cameraExecutor, this)
                    } else {
                        frag.camera?.F()
                    }
                }
                .launchIn(scope)
        }
    }
}

/*
 * Shows a confirmation screen for a recorded motion video. It reads the file path from its
 * arguments, and an upload tap has the parent host view model's navigator replace it with the
 * upload screen. Analytics records both the screen appearing and the upload starting.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.analytics.AvcAnalyticsEvent
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.AvcUploadScreen
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostViewModel
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentMotionConfirmationBinding
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics
import javax.inject.Inject

internal class MotionConfirmationFragment : Fragment(R.layout.ixsafen_fragment_motion_confirmation) {

    /**
     * Scoped to the parent fragment, so this screen shares the host's view model instance and its
     * navigator.
     */
    private val motionHostViewModel by viewModels<MotionHostViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Read lazily on the first tap. If the argument is missing, this throws, so build the fragment
     * through createInstance.
     */
    private val filePath by lazy { requireArguments().getString(KEY_FILE_PATH)!! }
    @Inject lateinit var analytics: IxsafenAnalytics

    private fun IxsafenFragmentMotionConfirmationBinding.attachListeners() {
        motionConfirmationUploadButton.setOnClickListener {
            motionHostViewModel.navigator.replace(AvcUploadScreen(filePath))
            analytics.track(AvcAnalyticsEvent.OutroUploadStarted)
        }
    }

    /**
     * The cast throws unless the parent is a MotionHostFragment. Injecting first sets analytics
     * before any use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (parentFragment as MotionHostFragment).motionHostComponent.inject(this)

        super.onViewCreated(view, savedInstanceState)

        with(IxsafenFragmentMotionConfirmationBinding.bind(view)) {
            attachListeners()
        }

        analytics.track(AvcAnalyticsEvent.Outro)
    }

    companion object {
        private const val KEY_FILE_PATH = "key_file_path"

        /**
         * Stores filePath under KEY_FILE_PATH in the arguments, so it survives recreation and
         * filePath can read it back.
         */
        internal fun createInstance(filePath: String) =
            MotionConfirmationFragment().apply {
                arguments = Bundle().apply { putString(KEY_FILE_PATH, filePath) }
            }
    }
}

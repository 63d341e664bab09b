package recording

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.valviren.features.talvenex.micpermission.RecordingFragment
import java.io.File
import preflight.PreflightChecksViewModel

/**
 * Builds the microphone check's view models for [fragment]: the activity's shared one and the
 * check's own, which records through the fragment's recording manager and plays on its player.
 */
class ViewModelFactory(private val fragment: RecordingFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SharedRecordingViewModel::class.java -> SharedRecordingViewModel()
        PreflightChecksViewModel::class.java -> PreflightChecksViewModel(
            fragment.recordingManager,
            fragment.mediaPlayer,
            File(fragment.requireContext().cacheDir, "microphone_check.m4a").path,
            ViewModelProvider(fragment.requireActivity(), this)[SharedRecordingViewModel::class.java],
            fragment.jobState,
            fragment.lifecycleScope,
        )
        else -> throw IllegalArgumentException("Unknown view model: $modelClass")
    } as T
}

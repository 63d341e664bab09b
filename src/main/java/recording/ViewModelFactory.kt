package recording

import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.File
import preflight.PreflightChecksViewModel

/** Builds the microphone check's view models for [fragment]: the activity's shared one and the check's own. */
class ViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SharedRecordingViewModel::class.java -> SharedRecordingViewModel()
        PreflightChecksViewModel::class.java -> PreflightChecksViewModel(
            MediaRecorder(),
            MediaPlayer(),
            File(fragment.requireContext().cacheDir, "microphone_check.m4a").path,
            ViewModelProvider(fragment.requireActivity(), this)[SharedRecordingViewModel::class.java],
        )
        else -> throw IllegalArgumentException("Unknown view model: $modelClass")
    } as T
}

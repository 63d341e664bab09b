/*
 * Saved-state ViewModel factory that builds an AudioRecordingViewModel from the dependencies it
 * holds, plus the SavedStateHandle supplied for each creation.
 */
package recording

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.component.KoinComponent

internal class AudioRecordingViewModel2(
    owner: SavedStateRegistryOwner,
    private val audioRecordingState: AttemptState,
    private val recordingSession: AudioRecordingDataSource,
    private val audioRecordingSource: SpeakingTestType,
    val onSpeakingItemAction: (Any) -> Unit
) : AbstractSavedStateViewModelFactory(owner, null), KoinComponent {

    /**
     * The key and modelClass are not consulted; every call returns a new AudioRecordingViewModel
     * through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        AudioRecordingViewModel(
            audioRecordingState = audioRecordingState,
            audioRecordingDataSource = recordingSession,
            audioRecordingSource = audioRecordingSource,
            onSpeakingItemAction = onSpeakingItemAction,
            savedStateHandle = handle
        ) as T
}

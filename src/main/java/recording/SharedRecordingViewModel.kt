package recording

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The activity's record of the microphone check: the path of the clip that was recorded, if any. */
class SharedRecordingViewModel : ViewModel() {

    val recordingPath: MutableStateFlow<String?> = MutableStateFlow(null)

    @Composable
    fun observeState(): State<String?> = recordingPath.collectAsState()
}

package app.core2

import androidx.lifecycle.ViewModel
import com.valviren.features.languagetest.outofappwarningdialog.OutsideAppDialogActions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The reason argument is accepted but never read.
 */
internal class DialogViewModel(
    @Suppress("UNUSED_PARAMETER") invalidationReason: String,
) : ViewModel() {
    // region Models
    val visible = MutableStateFlow(true)

    // endregion
    // region StateFlow
    val visibleState: StateFlow<Boolean> = visible.asStateFlow()

    // endregion
    // region SharedFlow
    val events = MutableSharedFlow<DefaultHolder>(replay = 0, extraBufferCapacity = 10)
    /** The out-of-app warning's choices, as its buttons send them. */
    val action = MutableSharedFlow<OutsideAppDialogActions>(replay = 0, extraBufferCapacity = 10)
// endregion
}

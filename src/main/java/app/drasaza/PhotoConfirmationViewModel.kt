package app.drasaza

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.feature.preflight.ListSyncUseCase
import app.photostate.FragmentStore
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class PhotoConfirmationViewModel(
    isLastSection: Boolean,
    type: SecuritySytarelFlowType,
    photos: Array<ItemSyveRex>,
    photoRepository: ListSyncUseCase,
    analyticsRepository: AnalyticsRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Whether the current device has a small screen size (defined by height).
     */
    internal val isSmallScreen: Boolean = application.let {
        // Height is converted to density-independent pixels, e.g. 1920px at density 3.0 gives
        // 640dp, which counts as small.
        val heightDp = it.resources.displayMetrics.heightPixels / it.resources.displayMetrics.density
        heightDp < 700
    }

    /**
     * Variable storing the current analytics repository instance, used for sending analytics.
     */
    internal val analyticsRepository: AnalyticsRepository = analyticsRepository

    /**
     * Variable storing the completion status for the current view being displayed.
     */
    internal var confirmationType: CompletionStatus =
        if ((type == SecuritySytarelFlowType.SECTION_BREAK && !isLastSection) || type == SecuritySytarelFlowType.INTERRUPT) {
            // Only interruptions and section breaks that are not the last section need an action
            // from the user; every other case completes automatically.
            CompletionStatus.ACTIONABLE
        } else {
            CompletionStatus.AUTOMATIC
        }

    /**
     * Value representing the current state of the UI.
     *
     * Initialized to a value based on the current screen size and completion phase.
     */
    internal val uiState: MutableStateFlow<PhotoConfirmationState> = kotlinx.coroutines.flow.MutableStateFlow(
        FragmentStore.buildState(
            this.isSmallScreen,
            confirmationType,
            photos.toList()
        )
    )

    /**
     * Variable for storing the current ViewModel's state as LiveData.
     */
    internal val uiStateLiveData: LiveData<PhotoConfirmationState> = uiState.asLiveData()

    /**
     * Flow of one-off events emitted by this view model.
     */
    internal val eventFlow: MutableSharedFlow<PhotoConfirmationEvent> = MutableSharedFlow(0, 10)

    /**
     * Repository used to read and consume the captured photos.
     */
    internal val photoRepository: ListSyncUseCase = photoRepository
}

package app.drasaza

import androidx.lifecycle.Observer
import app.binding4.ViewIds
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import navigation.FragmentNavigation

/**
 * The photo confirmation screen's observer of its view model's events (FragmentEventObserver's case 5, moved; the
 * merged class stays held). The case read the flow type and theme from the fragment's `viewModel`, its navigation
 * arguments ([PhotoConfirmationFragment.viewModelDelegate]), and handed a section break's end to the activity's
 * grid view model as `requestNewPlaylistId`, which is its [app.sytarel.photos.SecurityGridViewModel.emitEvent]:
 * the flow's ending state.
 */
internal class PhotoConfirmationEventObserver(private val owner: PhotoConfirmationFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
                when (value as PhotoConfirmationEvent) {
                    is PhotoConfirmationEvent -> {
                        val f = owner
                        // During a section break the photo step ends by asking the grid for a new
                        // playlist id, and no navigation happens. Every other flow type moves on
                        // to the motivation screen for the current section.
                        if (f.viewModelDelegate.flowType == SecuritySytarelFlowType.SECTION_BREAK) {
                            f.viewModelLazy.emitEvent()
                        } else {
                            FragmentNavigation.navigateTo(
                                f,
                                ViewIds.photoConfirmation,
                                PhotoConfirmationToMotivationAction(f.viewModelDelegate.themeId),
                            )
                        }
                    }
                }
    }
}

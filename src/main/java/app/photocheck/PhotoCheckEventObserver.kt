package app.photocheck

import androidx.lifecycle.Observer
import app.binding4.ViewIds
import com.valviren.features.sytarel.photocheck.PhotoCheckFragment
import navigation.FragmentNavigation

/**
 * The photo check screen's observer of its view model's events (FragmentEventObserver's case 3, moved; the merged
 * class stays held): the photos go on to the confirmation, a problem opens the problem dialog. The values that the
 * case read from the fragment's `viewModel` (showHeader, flowType, savedPlaylistId, sectionNumber) are its navigation
 * arguments, [PhotoCheckFragment.viewModelDelegate].
 */
class PhotoCheckEventObserver(private val owner: PhotoCheckFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
                val f = owner
                // Confirmation gets the captured photos as an array, together with header
                // visibility, flow type and playlist id from the view model, so the next screen
                // reuses the same session values.
                when (val event = value as PhotoCheckEvent) {
                    is AdvanceToPhotoCheckConfirmation -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.photoCheck,
                            ActionPhotoCheckToPhotoConfirmation(
                                f.viewModelDelegate.isLastSection,
                                event.photos.toTypedArray(),
                                f.viewModelDelegate.flowType,
                                f.viewModelDelegate.themeId,
                            ),
                        )
                    }

                    is OnIHaveAProblemDialogRequested -> {
                        // The problem dialog gets the organisation name from the event and the
                        // section number from the view model.
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.photoCheck,
                            ActionPhotoCheckToIHaveAProblemDialog(event.organizationName, f.viewModelDelegate.dialogThemeId),
                        )
                    }
                }
    }
}

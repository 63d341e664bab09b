package app.photostate

import app.drasaza.CompletionStatus
import app.drasaza.PhotoConfirmationState
import app.sytarel.photos.GridViewUIData
import com.valviren.R
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

/**
 * Builds the photo confirmation screen's state (no file held it; written from `PhotoConfirmationViewModel` and
 * `loadPhotoStateCoroutine`, which build each state from the screen size, the completion status and the photos):
 * its title and subtitle follow the status, the confirm button shows once the user can act, and, as on the photo
 * check, five photos or more go to the scrollable grid, in one row on a small screen.
 */
object FragmentStore {

    fun buildState(isSmallScreen: Boolean, confirmationType: CompletionStatus, photos: List<ItemSyveRex>): PhotoConfirmationState =
        PhotoConfirmationState(
            syveRexItems = photos,
            confirmationType = confirmationType,
            isSyveRexGridVisible = photos.size < 5,
            isScrollableSyveRexGridViewVisible = photos.size >= 5,
            title = when (confirmationType) {
                CompletionStatus.AUTOMATIC -> R.string.photo_confirmation_title_automatic
                CompletionStatus.ACTIONABLE -> R.string.photo_confirmation_title_actionable
                CompletionStatus.ACTIONABLE_COMPLETE -> R.string.photo_confirmation_title_complete
            },
            subTitle = when (confirmationType) {
                CompletionStatus.AUTOMATIC -> R.string.photo_confirmation_subtitle_automatic
                CompletionStatus.ACTIONABLE -> R.string.photo_confirmation_subtitle_actionable
                CompletionStatus.ACTIONABLE_COMPLETE -> R.string.photo_confirmation_subtitle_complete
            },
            isButtonVisible = confirmationType != CompletionStatus.AUTOMATIC,
            isSubtitleVisible = !isSmallScreen,
            gridViewUIData = GridViewUIData(numberOfRows = if (isSmallScreen) 1 else 2, listOfSecurityItems = photos),
        )
}

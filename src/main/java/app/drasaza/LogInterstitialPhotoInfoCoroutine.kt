/*
 * Sends the displayed photos as a debug analytic. It passes a copy of the list and the value 1 to
 * DisplayedPhotosPropertiesProvider.
 */
package app.drasaza

import app.photocheck.DisplayedPhotosPropertiesProvider
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

internal suspend fun logInterstitialPhotoInfoCoroutine(viewModel: PhotoConfirmationViewModel, photos: List<ItemSyveRex>) {
    viewModel.analyticsRepository.logAnalytic(
        analyticName = "DBG_INTERSTITIAL_PHOTO_INFO",
        analytic = DisplayedPhotosPropertiesProvider(
            ArrayList(photos),
            1
        )
    )
}

package app.drasaza

import app.photocheck.DisplayedPhotosPropertiesProvider
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

internal suspend fun logInterstitialPhotoInfoCoroutine(viewModel: PhotoConfirmationViewModel, photos: List<ItemSyveRex>) {
    // The second argument to the properties provider is passed as 1 for this interstitial screen.
    viewModel.analyticsRepository.logAnalytic(
        identifier = "DBG_INTERSTITIAL_PHOTO_INFO",
        properties = DisplayedPhotosPropertiesProvider(
            photos,
            1
        )
    )
}

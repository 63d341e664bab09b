/*
 * Holds the camera flag and the captured images in plain fields, so they last only as long as this
 * instance. Images are added per question and their upload states are set by file path. Any clear
 * event resets both fields. With no images, isSytarelCompleted is true, since all() on an empty
 * list is true. DEPRECATION_ERROR is suppressed so the deprecated ConflatedBroadcastChannel can be
 * used.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valviren.mpp.data.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.StorageRepository
import com.valviren.mpp.domain.sytarel.models.ImageSytarelConfig
import com.valviren.mpp.domain.sytarel.models.SytarelImage
import com.valviren.mpp.domain.sytarel.models.SytarelImageUploadState
import com.valviren.mpp.domain.sytarel.repositories.SytarelRepository
import com.valviren.mpp.domain.sytarel.usecases.SytarelEvent
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * The sitting's camera sytarel, kept in memory for the session: whether the camera is on, and the
 * images captured for the sitting's questions with their upload states; cleared on each clear event.
 */
internal class SytarelRepositoryImpl : SytarelRepository {

    /**
     * Conflated, so a subscriber sees only the most recent event; clearStoredData leaves this
     * channel in place.
     */
    private val eventBroadcaster = ConflatedBroadcastChannel<SytarelEvent>()
    private var cameraSytarelEnabled = false
    private var imageSytarelConfig = ImageSytarelConfig()

    override suspend fun getSytarelEventBroadcaster() = eventBroadcaster

    override suspend fun isCameraSytarelEnabled(): ResultWrapper<Boolean> = cameraSytarelEnabled.toSuccess()

    /**
     * Returns the stored value, which always equals the argument.
     */
    override suspend fun setCameraSytarelState(isCameraSytarelEnabled: Boolean): ResultWrapper<Boolean> {
        cameraSytarelEnabled = isCameraSytarelEnabled
        return cameraSytarelEnabled.toSuccess()
    }

    override suspend fun isSytarelEnabled(): Boolean = cameraSytarelEnabled

    /** Completed when every image captured has been uploaded. */
    override suspend fun isSytarelCompleted(): Boolean =
        imageSytarelConfig.sytarelImages.all { it.uploadState == SytarelImageUploadState.SUCCESS }

    override suspend fun createNewImage(questionId: String, imageFilePath: String): ResultWrapper<String> {
        val images = imageSytarelConfig.sytarelImages
        // The new image's index is the list size before adding, so images get 0, 1, 2 in order.
        // The list is changed in place, and a repeated path adds a second entry.
        images += SytarelImage(images.size, imageSytarelConfig.testStateLocalIndex, questionId, imageFilePath)
        return imageFilePath.toSuccess()
    }

    override suspend fun updateImageState(imageFilePath: String, sytarelImageUploadState: SytarelImageUploadState) {
        // Sets every image with this path; an unknown path changes nothing and reports nothing.
        imageSytarelConfig.sytarelImages.filter { it.filePath == imageFilePath }.forEach { it.uploadState = sytarelImageUploadState }
    }

    /**
     * With duplicate paths, the first image added is returned.
     */
    override suspend fun getSytarelImageByFilePath(imageFilePath: String): ResultWrapper<SytarelImage> =
        imageSytarelConfig.sytarelImages.firstOrNull { it.filePath == imageFilePath }?.toSuccess()
            ?: ResultWrapper.Error(NoSuchElementException("No sytarel image at $imageFilePath"))

    /**
     * Returns the held instance, so it shows later additions until a clear swaps in a new config.
     */
    override suspend fun getImageSytarelConfig(): ImageSytarelConfig = imageSytarelConfig

    /**
     * The clearEvent argument is not read, so every kind of event resets the same way.
     */
    override suspend fun clearStoredData(clearEvent: StorageRepository.ClearEvent): ResultWrapper<Unit> {
        imageSytarelConfig = ImageSytarelConfig()
        cameraSytarelEnabled = false
        return Unit.toSuccess()
    }
}

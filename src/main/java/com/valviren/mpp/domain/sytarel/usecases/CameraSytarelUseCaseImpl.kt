@file:Suppress("DEPRECATION_ERROR")

package com.valviren.mpp.domain.sytarel.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.sytarel.models.SytarelImageUploadState
import com.valviren.mpp.domain.sytarel.repositories.SytarelRepository
import com.valviren.mpp.domain.sytarel.resolvers.SytarelImageDirectoryResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The sitting's camera sytarel: while camera sytarel is on, each question shown for solving gets a
 * new image in the sytarel image directory, announced as a capture event to the camera that
 * observes the events; a captured image then waits for its upload. Written from its callers (no
 * file implemented CameraSytarelUseCase).
 */
class CameraSytarelUseCaseImpl(
    private val sytarelRepository: SytarelRepository,
    private val directoryResolver: SytarelImageDirectoryResolver
) : CameraSytarelUseCase {

    override suspend fun getImageSytarelEventFlow(): Flow<SytarelEvent.CaptureImageSytarelEvent> =
        sytarelRepository.getSytarelEventBroadcaster().openSubscription().consumeAsFlow().filterIsInstance()

    override suspend fun onImageCaptured(filePath: String) =
        sytarelRepository.updateImageState(filePath, SytarelImageUploadState.UPLOADING)

    override suspend fun onSolvingQuestionDisplayed(questionId: String) {
        if ((sytarelRepository.isCameraSytarelEnabled() as? ResultWrapper.Success)?.data != true) return
        val directory = (directoryResolver.getTemporaryDirectory() as? ResultWrapper.Success)?.data ?: return
        val image = sytarelRepository.createNewImage(questionId, "$directory/$questionId.jpg")
        if (image is ResultWrapper.Success) {
            sytarelRepository.getSytarelEventBroadcaster().send(SytarelEvent.CaptureImageSytarelEvent(image.data))
        }
    }
}

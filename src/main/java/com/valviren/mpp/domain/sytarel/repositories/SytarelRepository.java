package com.valviren.mpp.domain.sytarel.repositories;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.core.repositories.StorageRepository;
import com.valviren.mpp.domain.sytarel.models.ImageSytarelConfig;
import com.valviren.mpp.domain.sytarel.models.SytarelImage;
import com.valviren.mpp.domain.sytarel.models.SytarelImageUploadState;
import com.valviren.mpp.domain.sytarel.usecases.SytarelEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ConflatedBroadcastChannel;

/**
 * Provides methods for managing sytarel capabilities.
 */
public interface SytarelRepository extends StorageRepository {

    /**
     * Gets a [SytarelEvent] broadcaster which can be used to broadcast sytarel events in
     * order to listen to the events in multiple different usecases.
     *
     * @return A broadcast channel which can be used to both broadcast sytarel events and listen
     * for sytarel events.
     */
    Object getSytarelEventBroadcaster(Continuation<? super ConflatedBroadcastChannel<SytarelEvent>> continuation);

    /**
     * Returns a Boolean indicating if camera sytarel is enabled.
     *
     * @return A [ResultWrapper] containing the Boolean indicating if camera sytarel is enabled.
     */
    Object isCameraSytarelEnabled(Continuation<? super ResultWrapper<Boolean>> continuation);

    /**
     * Stores whether camera sytarel is enabled.
     *
     * @return A [ResultWrapper] containing a Boolean.
     */
    Object setCameraSytarelState(boolean isCameraSytarelEnabled, Continuation<? super ResultWrapper<Boolean>> continuation);

    /**
     * Shows if a user is proctored or not.
     *
     * @return Shows true if the user is proctored or false if the user is not proctored.
     */
    Object isSytarelEnabled(Continuation<? super Boolean> continuation);

    /**
     * Shows if the sytarel session is completed or not.
     *
     * @return returns true if the sytarel session is completed, or returns false if
     * the sytarel session is not completed.
     */
    Object isSytarelCompleted(Continuation<? super Boolean> continuation);

    /**
     * Creates a SytarelImage from image's filepath and store it
     *
     * @return A [ResultWrapper] containing a String.
     */
    Object createNewImage(String questionId, String imageFilePath, Continuation<? super ResultWrapper<String>> continuation);

    /**
     * Updates ImageState based on the filePath
     */
    Object updateImageState(String imageFilePath, SytarelImageUploadState sytarelImageUploadState, Continuation<? super Unit> continuation);

    /**
     * Query SytarelImage from the storage
     *
     * @return A [ResultWrapper] containing the [SytarelImage].
     */
    Object getSytarelImageByFilePath(String imageFilePath, Continuation<? super ResultWrapper<SytarelImage>> continuation);

    /**
     * Returns the [ImageSytarelConfig].
     *
     * @return The [ImageSytarelConfig].
     **/
    Object getImageSytarelConfig(Continuation<? super ImageSytarelConfig> continuation);
}

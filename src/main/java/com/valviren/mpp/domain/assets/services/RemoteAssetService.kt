/*
 * Declares a single suspending image upload that returns a ResultWrapper with no payload.
 */
package com.valviren.mpp.domain.assets.services

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * Service for uploading resized images.
 */
interface RemoteAssetService {
    /**
     * Callers may omit fileName, which then defaults to an empty string.
     */
    suspend fun uploadResizedImage(
        filePath: String,
        fileName: String = "",
        imageAssetSize: ImageAssetSize,
    ): ResultWrapper<Unit>
}

/*
 * Declares logging calls for image capture and upload steps. Attempt defaults to 0, and an upload
 * counts as successful unless isSuccess is false.
 */
package com.valviren.mpp.domain.analytics.usecases

internal interface AnalyticsSytarelLogger {
    suspend fun logImageCaptured(imageIndex: Int, imagesCount: Int, attempt: Int = 0)
    suspend fun logImageFailed(imageIndex: Int, imagesCount: Int)
    suspend fun logImageUploaded(
        imageIndex: Int,
        imagesCount: Int,
        attempt: Int = 0,
        fileName: String = "",
        isSuccess: Boolean = true
    )

    suspend fun logUserTakesScreenshot()
}

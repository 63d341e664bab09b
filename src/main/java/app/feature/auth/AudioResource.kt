package app.feature.auth

import kotlinx.datetime.Instant

/**
 * A recorded audio violation kept in the sitting's state until it is uploaded. Written from
 * `AudioResourceDTO`, which implements it, and `SytarelResourceStore`, which reads it.
 */
interface AudioResource {
    val token: String
    val filePath: String
    val createdAt: Instant
    val sittingId: String
    val status: UploadState
    val metadata: Any
}

package assetdownload

import app.exam.content.MediaType2

/**
 * Petición de descarga de assets de un examen.
 */
data class ExamAssetRequest(
    val itemId: String,
    val sittingId: String,
    val sectionId: String,
    val url: String,
    val assetType: MediaType2,
    val token: String
)

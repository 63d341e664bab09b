package assetdownload

import app.exam.content.MediaType2

/**
 * Asset con su ruta de fichero, su nombre de fichero y su tipo.
 */
data class AssetItem(
    val filePath: String,
    val fileName: String,
    val assetType: MediaType2
)

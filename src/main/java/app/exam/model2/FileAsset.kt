package app.exam.model2

import app.exam.content.MediaType2

/**
 * Plain class holding a file path, built with a media type, so equality is by reference, not by
 * value.
 */
class FileAsset(
    val filePath: String,
    assetType: MediaType2
)

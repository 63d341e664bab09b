package app.image.options

import android.graphics.Bitmap

/** How a bitmap is written: its compression quality and format. */
class CompressOptions(val quality: Int, val saveAction: SaveAction)

class SaveAction(val outputFormat: Bitmap.CompressFormat)

/*
 * Pairs a subtitle string resource with an optional image file path.
 */
package app.camera

import androidx.annotation.StringRes

internal data class CameraSytarelState(
    @StringRes val subTitle: Int,
    val imagePath: String?,
)

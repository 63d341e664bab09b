/*
 * Holds a width and height pair; ZERO marks both sides as UndefinedDimension.
 */
package app.display

import dimension.ByteBoolConverter

internal data class ScreenSize(
    val width: ByteBoolConverter,
    val height: ByteBoolConverter
) {

    companion object {
        val ZERO = ScreenSize(UndefinedDimension, UndefinedDimension)
    }
}

/*
 * Implements Density with a fixed density and font scale. Dp and px convert linearly: with density
 * 2.0, pxToDp(10f) gives 5f and dpToPx(5f) gives 10f. Dp-to-sp goes through the
 * FontScaleConverter, and the result comes back packed with the Sp unit type. Size and rounding
 * helpers delegate to DensityDefaults with this instance.
 */
package app.density

import app.fontscale.FontScaleConverter
import app.textunit.UnitPacking
import app.units.DensityDefaults

data class DensityWithConverter(
    override val density: Float,
    val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {

    override fun pxToSp(px: Float): Long = dpToSp(pxToDp(px))

    override fun intPxToDp(px: Int): Float = px / density

    override fun pxToDp(px: Float): Float = px / density

    override fun nonLinearFontScale(): Float {
        return fontScale
    }

    override fun dpToPx(dp: Float): Float = density * dp

    override fun roundToPx(dp: Float): Int = DensityDefaults.roundToPx(this, dp)

    override fun dpSizeToSize(size: Long): Long = DensityDefaults.dpSizeToSize(size, this)

    override fun unitToPx(value: Long): Float = DensityDefaults.unitToPx(value, this)

    // 4294967296L is the packed unit type of Sp
    override fun dpToSp(dp: Float): Long = UnitPacking.pack(converter.convertDpToSp(dp), 4294967296L)

    override fun sizeToDpSize(size: Long): Long = DensityDefaults.sizeToDpSize(size, this)

    override fun spToPx(sp: Long): Float {
        // Fails with IllegalStateException unless the packed value carries the Sp unit type.
        check(PackedUnitType.sameType(PackedUnit.type(sp), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(PackedUnit.value(sp))
    }

    override fun roundUnitToPx(value: Long): Int = throw NullPointerException()
}

/*
 * Supplies default values as a zero-argument function, chosen by the index set at construction;
 * the companion holds one shared instance per index 0 to 5.
 */
package app.brand.ui

import java.util.UUID

internal class DefaultValueFactory(val index: Int) : () -> Any
{
    companion object {
        val uuidSupplier = DefaultValueFactory(0)
        val unitSupplier = DefaultValueFactory(1)
        val unitSupplierAlt = DefaultValueFactory(2)
        val colorDefaultsSupplier = DefaultValueFactory(3)
        val FloatSizeDefaults = DefaultValueFactory(4)
        val nodeDefaults = DefaultValueFactory(5)
    }

    // Any index outside 0 to 4, negatives included, yields the label defaults.
    override fun invoke(): Any {
        when (index) {
            0 -> return UUID.randomUUID().toString()
            1 -> return Unit
            2 -> return Unit
            3 -> return ColorDefaults()
            4 -> return SizeDefaults(Float.NaN, Float.NaN)
            else -> return LabelDefaults(null, Y1.n_2.c)
        }
    }
}

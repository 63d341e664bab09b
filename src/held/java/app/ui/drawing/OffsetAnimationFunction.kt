/*
 * Four layer callbacks, each reading its held offset value on every call and passing a derived
 * number to the layer: density-scaled and negated, negated, multiplied by 1.5, or divided by 1.5
 * and negated.
 */
package app.ui.drawing

import Y1.e_2
import S0.S0_2
import k1.I_2

class OffsetAnimationFunction1(
    private val offset: S0_2<e_2>
) : Function1<I_2, Unit> {
    override fun invoke(layer: I_2) {
        // Dp value converted to pixels with the layer's density
        layer.r(-(layer.t.density * offset.value.a))
    }
}

class OffsetAnimationFunction2(
    private val offset: S0_2<Float>
) : Function1<I_2, Unit> {
    override fun invoke(layer: I_2) {
        layer.u(-offset.value)
    }
}

class OffsetAnimationFunction3(
    private val offset: S0_2<Float>
) : Function1<I_2, Unit> {
    override fun invoke(layer: I_2) {
        // Enlarges the offset, so a value of 2 gives 3.
        layer.u(offset.value * 1.5f)
    }
}

class OffsetAnimationFunction4(
    private val offset: S0_2<Float>
) : Function1<I_2, Unit> {
    override fun invoke(layer: I_2) {
        // Shrinks and reverses the offset, so a value of 3 gives -2.
        layer.u(-(offset.value / 1.5f))
    }
}

/*
 * Lays out a box-style container. LayoutBox puts out a layout node through the composer with the
 * shared EmptyMeasurePolicy. rememberBoxMeasurePolicy returns a BoxMeasurePolicy for an alignment
 * and a propagateMinConstraints flag. placeWithAlignment positions one child inside a box of a
 * given width and height. LayoutBox registers a ContentLambda of kind 0 so it can be run again
 * with the same modifier and flags, and the placement lambdas in this package call back into
 * placeWithAlignment.
 */
package app.ui.layout

import S0.o_2
import S0.p_2
import x1.K_2
import x1.L_2
import x1.X_2
import x1.Y_2

object BoxLayout {

    @JvmField
    val defaultMeasurePolicy: BoxMeasurePolicy = BoxMeasurePolicy(e1.a_2.a, false)

    @JvmField
    val defaultContent: EmptyMeasurePolicy = EmptyMeasurePolicy

    @JvmStatic
    fun LayoutBox(modifier: e1.l_2, composer: o_2, changed: Int) {
        composer.X(-211209833)
        // When the low bits under mask 14 of changed are zero, 4 or 2 is ORed in depending on
        // composer.f(modifier); example: changed 0 gives dirty 4 when f is true and 2 when it is
        // false, and any other changed is kept unchanged.
        val dirty = if ((changed and 14) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
        // With dirty 4 this test always fails and the else branch runs; with dirty 2 the outcome
        // depends on composer.D().
        if ((dirty and 11) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(544976794)
            val compoundKeyHash = composer.P
            val materializedModifier = Mg.h_2.B0(composer, modifier)
            val localMap = composer.n()
            val layoutNodeConstructor = z1.i_2.b

            composer.W(1405779621)
            composer.Z()
            // composer.O chooses between passing a node built from z1.i_2.b to composer.m and
            // calling composer.k0.
            if (composer.O) {
                composer.m(A0.e0_2(layoutNodeConstructor, 1))
            } else {
                composer.k0()
            }
            p_2.N(composer, defaultContent, z1.i_2.e)
            p_2.N(composer, localMap, z1.i_2.d)
            p_2.N(composer, materializedModifier, z1.i_2.c)
            val setCompoundKeyHash = z1.i_2.f
            // The hash is passed on again when composer.O is set or when the value from
            // composer.L() differs from compoundKeyHash.
            if (composer.O || composer.L() != compoundKeyHash) {
                y0.c_2.j(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            composer.r(true)
            composer.r(false)
            composer.r(false)
        }
        val endRestartGroup = composer.v()
        if (endRestartGroup != null) {
            // The registered lambda calls LayoutBox again with the original changed value, not
            // with dirty.
            endRestartGroup.d = ContentLambda(modifier, changed, 0)
        }
    }

    @JvmStatic
    fun rememberBoxMeasurePolicy(
        alignment: e1.d_2,
        propagateMinConstraints: Boolean,
        composer: o_2
    ): L_2 {
        composer.W(56522820)
        val policy: L_2
        if (alignment == e1.a_2.a && !propagateMinConstraints) {
            policy = defaultMeasurePolicy
        } else {
            composer.W(511388516)
            val isInvalid = composer.f(alignment) or composer.f(propagateMinConstraints)
            var newPolicy = composer.L()
            // A new policy is built when either argument check is true or the value read is the
            // S0.k_2.a marker, and it is then passed to composer.h0; otherwise the value read is
            // reused as it is.
            if (isInvalid || newPolicy === S0.k_2.a) {
                newPolicy = BoxMeasurePolicy(alignment, propagateMinConstraints)
                composer.h0(newPolicy)
            }
            // Each W call here has a later r(false), the inner one here and the outer one before
            // return, so any new exit path must keep both.
            composer.r(false)
            policy = newPolicy as L_2
        }
        composer.r(false)
        return policy
    }

    @JvmStatic
    fun placeWithAlignment(
        scope: X_2,
        placeable: Y_2,
        measurable: K_2,
        layoutDirection: Y1.l_2,
        width: Int,
        height: Int,
        alignment: e1.d_2
    ) {
        // The child's own alignment, when it has one, wins over the box alignment
        val parentData = measurable.r() as? AlignmentParentData
        // A null r() result, or one of another type, makes the safe cast yield null, so the box
        // alignment is used instead.
        val alignmentParent = parentData?.alignment ?: alignment
        // alignment.a gets the placeable's a and b and the box's width and height, each packed by
        // Ul.f_2.b, plus the layout direction, and its result goes to X_2.f.
        X_2.f(scope, placeable, alignmentParent.a(Ul.f_2.b(placeable.a, placeable.b), Ul.f_2.b(width, height), layoutDirection))
    }
}

/*
 * Builds a sheet when invoked with a content modifier, composer and change mask. It first works
 * out a dirty mask, then reuses or recreates a click handler tied to sheetState and scope. It
 * folds that handler into the content modifier and wraps the slot lambdas and flags in a
 * SheetBody. Finally it hands the modifier, minHeight, maxHeight and body to Dg.o_2.g.
 */
package app.animation

import app.ui.layout.DispatchLambda
import kotlin.jvm.internal.Lambda

class ModalSheetContent(
    val sheetState: SheetState,
    val scope: D0.E_2,
    val minHeight: Long,
    val maxHeight: Long,
    val dismissible: Boolean,
    val elevation: Int,
    val sheetContent: Function2<Any?, Any?, Any?>,
    val modifier: a1.b_2,
    val header: Function2<Any?, Any?, Any?>,
    val footer: Function2<Any?, Any?, Any?>,
    val scrim: Function3<Any?, Any?, Any?, Any?>,
    val layoutConfig: LayoutConfig,
) : Lambda<Unit>(3), Function3<e1.l_2, S0.o_2, Int, Unit> {
    override operator fun invoke(contentModifier: e1.l_2, composer: S0.o_2, changed: Int) {
        // Bits 0xe are filled in only when the caller left them at zero. Then dirty becomes
        // changed or 4 when composer.f(contentModifier) is true, else changed or 2, so a changed
        // of 0 gives 4 or 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(contentModifier)) 4 else 2) else changed
        // When dirty and 0x5b equals 18, for example with dirty 18, and composer.D() is true, only
        // composer.Q() runs and none of the sheet is built.
        if ((dirty and 0x5b) == 18 && composer.D()) {
            composer.Q()
        } else {
            // Remembered click handler, recreated when the sheet state or scope changes.
            composer.W(-757570588)
            val stateChanged = composer.f(sheetState)
            val invalid = stateChanged or composer.f(scope)
            var onSheetClick = composer.L()
            // A new DispatchLambda is also stored when the value read back is the S0.k_2.a
            // sentinel. Otherwise the handler stored earlier is reused.
            if (invalid || onSheetClick === S0.k_2.a) {
                onSheetClick = DispatchLambda(sheetState, scope, 11)
                composer.h0(onSheetClick)
            }
            val onSheetClickFn = onSheetClick as Function1<*, *>
            composer.r(false)
            val key = D0.s0_2.a
            val sheetModifier = Mg.h_2.f0(contentModifier, A1.t_2.e, D0.r0_2(onSheetClickFn, 0))
            val headerLambda = header
            val footerLambda = footer
            val scrimLambda = scrim
            val layoutConfigValue = layoutConfig
            val dismissibleValue = dismissible
            val elevationValue = elevation
            val sheetContentLambda = sheetContent
            val scrimStateValue = sheetState
            // sheetState reaches SheetBody as its scrim state argument, while minHeight and
            // maxHeight go only to Dg.o_2.g and never to the body.
            val body = a1.g.b(
                composer,
                1772955108,
                SheetBody(
                    dismissibleValue,
                    elevationValue,
                    sheetContentLambda,
                    modifier,
                    headerLambda,
                    scrimStateValue,
                    footerLambda,
                    scrimLambda,
                    layoutConfigValue,
                )
            )
            Dg.o_2.g(sheetModifier, null, minHeight, maxHeight, null, 0.0f, body, composer, 1572864, 50)
        }
    }
}

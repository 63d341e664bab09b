/*
 * Bundles four unrelated one-argument functions chosen by which, and the six slots mean something
 * different in each. 0 places every child of a box. 1 chooses how a two-sided document capture is
 * submitted and returns a Completable. 2 draws a bordered square with a partial check mark on a
 * draw scope. Any other value adds labelled actions for a sheet state to a semantics object. Each
 * branch casts its slots and argument to the types it expects, so a slot of the wrong type throws
 * when the function runs.
 */
package app.ui.layout

import A1.h1_2
import M0.C0_2
import M0.x0_2
import Mo.S1_2
import S0.S0_2
import android.graphics.Path
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.model.isRequired
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.utils.CountryCode
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import x1.K_2
import x1.N_2
import x1.X_2
import x1.Y_2

class MultiPurposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val which: Int
) : Function1<Any?, Any> {
    override fun invoke(argument: Any?): Any {
        val function = this
        val unit = Unit
        return when (function.which) {
            0 -> {
                val scope = argument as X_2
                val placeables = function.first as Array<Y_2?>
                val measurables = function.second as List<K_2>
                val measureScope = function.third as N_2
                // The width and height are read from each J_2 holder's a only when the lambda
                // runs, so values written after construction are used.
                val boxWidth = function.fourth as kotlin.jvm.internal.J_2
                val boxHeight = function.fifth as kotlin.jvm.internal.J_2
                val measurePolicy = function.sixth as BoxMeasurePolicy

                // Placeables and measurables are paired by index, so measurables needs at least as
                // many entries as placeables, and every placeable must be non-null by now or the
                // cast below throws.
                var i = 0
                for (placeable in placeables) {
                    BoxLayout.placeWithAlignment(
                        scope,
                        placeable as Y_2,
                        measurables[i],
                        measureScope.layoutDirection,
                        boxWidth.a,
                        boxHeight.a,
                        measurePolicy.alignment
                    )
                    i++
                }
                return unit
            }
            1 -> {
                val backSideResult = argument as Pm.b_2
                val captureFlow = function.first as Km.m_2
                val frontCapture = function.second as s1.c_2
                // The type of the front capture alone decides which of the three cases below runs;
                // the back capture supplies properties in the second case and must be a Pm.k_2 in
                // the third.
                val hasNfcProperties = frontCapture is Pm.j
                val captureRequest = function.third as rq.w_2
                val documentType = function.fifth as DocumentType
                val backCapture = backSideResult.b
                val captureConfig = function.fourth as Om.g
                val countryCode = function.sixth as CountryCode
                val completable: Completable
                if (!hasNfcProperties && captureConfig.b.isRequired()) {
                    // NFC is required but no properties were read, so empty ones are sent
                    val properties = NfcProperties(false, "", ByteArray(0), null)
                    completable = captureFlow.c(
                        captureRequest,
                        captureConfig,
                        documentType,
                        countryCode,
                        Gq.q_2.Y(arrayOf(frontCapture.t(), backCapture.t())),
                        properties,
                        captureConfig.b
                    )
                } else if (hasNfcProperties) {
                    // When both sides are Pm.j the back side's k is used; example: front k P1 and
                    // back k P2 sends P2.
                    val properties = if (backCapture is Pm.j) backCapture.k else (frontCapture as Pm.j).k
                    completable = captureFlow.c(
                        captureRequest,
                        captureConfig,
                        documentType,
                        countryCode,
                        Gq.q_2.Y(arrayOf(frontCapture.t(), backCapture.t())),
                        properties,
                        captureConfig.b
                    )
                } else {
                    // This case is reached when the front is not Pm.j and NFC is not required; the
                    // front must then be a Pm.k_2 or E1.e_2 is thrown, and a back that is not a
                    // Pm.k_2 fails the cast.
                    if (frontCapture !is Pm.k_2) {
                        throw E1.e_2()
                    }
                    val backArtifact = backCapture as Pm.k_2
                    completable = captureFlow.d(
                        captureConfig,
                        Gq.q_2.Y(arrayOf<UploadedArtifact>(frontCapture.j, backArtifact.j))
                    )
                }
                // The Completable is returned as built; nothing in this branch subscribes to it.
                completable
            }
            2 -> {
                val drawScope = argument as m1.d_2
                // floor is R of C0_2.d rounded down to a whole number, and it sets the insets
                // below and the width for both strokes.
                val floor = Math.floor(drawScope.R(C0_2.d).toDouble()).toFloat()
                val greenInt = ((function.second as S0_2).value as k1.r_2).a
                val whiteInt = ((function.third as S0_2).value as k1.r_2).a
                val cornerRadius = drawScope.R(C0_2.e)
                val backgroundRadiusOffset = floor / 2.0f
                val borderStroke = m1.h_2(floor, 0.0f, 0, 0, 30)
                val rect = j1.e_2.d(drawScope.b())
                // When k1.r_2.c is true for the two colours, a single shape in greenInt fills the
                // whole square from offset 0L with the full cornerRadius.
                if (k1.r_2.c(greenInt, whiteInt)) {
                    i0.D_2.p(
                        drawScope,
                        greenInt,
                        0L,
                        lp.d_2.e(rect, rect),
                        com.bumptech.glide.d_2.c(
                            cornerRadius,
                            cornerRadius
                        ),
                        m1.g.a,
                        226
                    )
                } else {
                    // Example: floor 4, rect 40 and cornerRadius 10 put the greenInt shape at 4,4
                    // with size 32 and radius 6, and the whiteInt outline at 2,2 with size 36 and
                    // radius 8.
                    val greenOffset = lp.b_2.n(floor, floor)
                    val greenSize = rect - 2 * floor
                    val greenSizeVector = lp.d_2.e(greenSize, greenSize)
                    // The radius is clamped at zero so a stroke wider than cornerRadius cannot
                    // give a negative radius.
                    val greenCornerRadius = Math.max(0.0f, cornerRadius - floor)
                    val greenCornerVector = com.bumptech.glide.d_2.c(
                        greenCornerRadius,
                        greenCornerRadius
                    )
                    i0.D_2.p(
                        drawScope,
                        greenInt,
                        greenOffset,
                        greenSizeVector,
                        greenCornerVector,
                        m1.g.a,
                        224
                    )
                    val whiteOffset = lp.b_2.n(
                        floor / 2.0f,
                        floor / 2.0f
                    )
                    val whiteSize = rect - floor
                    val whiteSizeVector = lp.d_2.e(
                        whiteSize,
                        whiteSize
                    )
                    val whiteCornerRadius = cornerRadius - backgroundRadiusOffset
                    val whiteCornerVector = com.bumptech.glide.d_2.c(
                        whiteCornerRadius,
                        whiteCornerRadius
                    )
                    i0.D_2.p(
                        drawScope,
                        whiteInt,
                        whiteOffset,
                        whiteSizeVector,
                        whiteCornerVector,
                        borderStroke,
                        224
                    )
                }

                val checkColor = ((function.fourth as S0_2).value as k1.r_2).a
                // checkFraction and centerGravitation are read from the h.value of the two z0.h0_2
                // slots on every call, so each draw uses their current values.
                val checkFraction = ((function.fifth as z0.h0_2).h.value as Number).toFloat()
                val centerGravitation = ((function.sixth as z0.h0_2).h.value as Number).toFloat()
                val checkStroke = m1.h_2(floor, 0.0f, 2, 0, 26)
                val checkSize = j1.e_2.d(drawScope.b())
                // Each factor is N.g.Q of a fixed value, 0.5 and centerGravitation, so all four
                // are computed again from centerGravitation on every draw.
                val pathPercentage1 = N.g.Q(0.4f, 0.5f, centerGravitation)
                val pathPercentage2 = N.g.Q(0.7f, 0.5f, centerGravitation)
                val pathPercentage3 = N.g.Q(0.5f, 0.5f, centerGravitation)
                val pathPercentage4 = N.g.Q(0.3f, 0.5f, centerGravitation)
                val renderingHelper = function.first as x0_2
                (renderingHelper.a as k1.g).g()
                val currentPath = renderingHelper.a
                val checkPath = currentPath as k1.g
                // The path starts 0.2 of checkSize across and adds two more points, the last 0.8
                // across, so every coordinate scales with checkSize.
                checkPath.e(0.2f * checkSize, pathPercentage3 * checkSize)
                checkPath.d(pathPercentage1 * checkSize, pathPercentage2 * checkSize)
                checkPath.d(0.8f * checkSize, checkSize * pathPercentage4)
                val pathMeasure = renderingHelper.b
                // Only platform-backed paths can be measured
                val platformPath: Path? = if (currentPath != null) {
                    if (currentPath !is k1.g) {
                        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    }
                    currentPath.a
                } else {
                    null
                }
                // The false argument keeps the path open, so length covers only the segments added
                // above.
                pathMeasure.a.setPath(platformPath, false)
                val outlineRenderer = renderingHelper.c
                (outlineRenderer as k1.g).g()
                // The range passed runs from 0 to length times checkFraction, written into
                // renderingHelper.c after g() is called on it; example: length 120 and
                // checkFraction 0.25 give 0 to 30.
                pathMeasure.a(0.0f, pathMeasure.a.length * checkFraction, outlineRenderer)
                // That partial path is drawn in checkColor with checkStroke, which is built from
                // floor like the border.
                i0.D_2.l(drawScope, renderingHelper.c, checkColor, 0.0f, checkStroke, 52)

                unit
            }
            else -> {
                val semantics = argument as F1.j
                // This first action is always added, labelled with the second slot and wrapping
                // the fifth slot's function.
                val dismissAction = S1_2(3, function.fifth as Function0<Unit>)
                semantics.f(F1.i_2.s, F1.a_2(function.second as String, dismissAction))
                val sheetState = function.first as Q0.m0_2
                val currentValue = (sheetState.c.f as S0.e0_2).value as Q0.n0_2
                val partiallyExpanded = Q0.n0_2.PartiallyExpanded
                val scope = function.sixth as CoroutineScope
                // The second action depends on the current value: under F1.i_2.q with the third
                // label when it is PartiallyExpanded, otherwise under F1.i_2.r with the fourth
                // label only if PartiallyExpanded is a key of sheetState.c.h().a; when neither
                // holds, only the first action is set.
                if (currentValue == partiallyExpanded) {
                    val expandAction = h1_2(sheetState, scope, sheetState, 4)
                    semantics.f(F1.i_2.q, F1.a_2(function.third as String, expandAction))
                } else if ((sheetState.c.h().a as Map<Any?, *>).containsKey(partiallyExpanded)) {
                    val collapseAction = A0.Q_2(sheetState, scope, 20)
                    semantics.f(F1.i_2.r, F1.a_2(function.fourth as String, collapseAction))
                }
                unit
            }
        }
    }
}

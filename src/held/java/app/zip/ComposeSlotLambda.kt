/*
 * Bundles four captured values and a kind selector into one two-argument function, and each invoke
 * dispatches on kind to one of four unrelated jobs. Kind 0 parses a zip extended timestamp extra
 * field and writes scaled times into three shared Ref holders. Kinds 1 and 2, and any other value,
 * take a composer and an int flags argument and emit UI. Kind 1 wraps the content in fourth with a
 * typography and shape set built from presets. Kind 2 lays out a screen with a cached click
 * handler. Every other kind shows fourth's content with an alpha that depends on whether a
 * transition's state equals third.
 */
package app.zip

import D0.v_2
import H1.z_2
import I0.j
import M0.D2
import M0.E2_2
import M0.K_2
import M0.q3_2
import M0.r3_2
import M1.A_2
import M1.p_2
import Mo.r0_2
import Ns.E_2
import Ro.m_2
import Ro.n_2
import S0.k_2
import S0.o_2
import S0.x0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import e1.i_2
import java.io.IOException
import k1.F_2
import kotlin.jvm.internal.Ref
import sj.t_2
import x1.c0_2
import z0.C_2
import z0.k0_2
import z0.o0_2

/**
 * The meaning of first through fourth depends entirely on kind, and each branch casts them to the
 * types it needs, so a mismatched pairing fails with ClassCastException at invoke time rather than
 * at construction.
 */
class ComposeSlotLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0, p1 is the extra field's type id and p2 its payload size; any other
                // type id returns Unit untouched, so a caller can pass every extra field through.
                val type = (p1 as Number).toInt()
                val size = (p2 as Number).toLong()
                // 0x5455: extended timestamp extra field
                if (type != 21589) return Unit
                // Checked before the flags value is read, so an empty payload throws without
                // reading anything from source.
                if (size < 1) throw IOException("bad zip: extended timestamp extra too short")
                val source = first as E_2
                val flags = source.t().toInt()
                val hasModifiedTime = (flags and 1) == 1
                val hasAccessTime = (flags and 2) == 2
                val hasCreatedTime = (flags and 4) == 4
                // One leading flags value plus four per present timestamp; e.g. flags 0b101
                // (modified and created) needs 1 + 4 + 4 = 9, so a payload size of 5 throws below.
                var requiredSize = 1L
                if (hasModifiedTime) {
                    requiredSize += 4
                }
                if (hasAccessTime) {
                    requiredSize += 4
                }
                if (hasCreatedTime) {
                    requiredSize += 4
                }
                if (size < requiredSize) throw IOException("bad zip: extended timestamp extra too short")
                // Values are read from source in modified, access, created order, each multiplied
                // by 1000 before it is stored; holders for timestamps whose flag is clear keep
                // whatever they held.
                if (hasModifiedTime) {
                    (second as Ref.ObjectRef<Long?>).element = source.L() * 1000L
                }
                if (hasAccessTime) {
                    (third as Ref.ObjectRef<Long?>).element = source.L() * 1000L
                }
                if (hasCreatedTime) {
                    (fourth as Ref.ObjectRef<Long?>).element = source.L() * 1000L
                }
                return Unit
            }
            1 -> {
                val composer = p1 as o_2
                // For the UI kinds, when p2 masked with 0xb equals 2 and composer.D() returns
                // true, the branch only calls composer.Q() and builds nothing; otherwise it emits
                // its content.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = (first as Ro.h_2).i
                    val preset = second as n_2
                    var fontOverride: p_2? = null
                    // A non-null preset.k font resource overrides every style's font below;
                    // without it each style falls back to its own preset font and then to p_2.a.
                    val fontRes = preset.k
                    if (fontRes != null) {
                        fontOverride = Fg.e_2.b(Gs.d_2.c(fontRes.toInt(), null, 0, 14))
                    }
                    val baseStyle = m_2.n(z_2.d)
                    val defaultFont = p_2.a
                    val h4Font = fontOverride ?: preset.n ?: defaultFont
                    val h4Size = preset.j
                    Vq.a_2.p(h4Size)
                    // Every size below is multiplied by preset.d, while the bits of the original
                    // size kept by the 0xff00000000L mask are passed through unscaled.
                    val sizeScale = preset.d
                    val h4Style = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(h4Size) * sizeScale, h4Size and 0xff00000000L), A_2(preset.c), h4Font, 0L, null, 0L, null, null, 16777177)
                    val h5Font = fontOverride ?: preset.o ?: defaultFont
                    val h5Size = preset.i
                    Vq.a_2.p(h5Size)
                    // Weights split three ways: h4 uses preset.c; h5, h6 and caption use preset.b;
                    // body1, subtitle1 and body2 use preset.a.
                    val headingWeight = preset.b
                    // h5 passes J(-0.32) in the slot where h4 passes 0L, and h6, subtitle1 and
                    // body2 pass J(-0.15) in that same slot.
                    val h5Style = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(h5Size) * sizeScale, h5Size and 0xff00000000L), A_2(headingWeight), h5Font, Vq.a_2.J(-0.32), null, 0L, null, null, 16777049)
                    val h6Font = fontOverride ?: preset.p ?: defaultFont
                    val h6Size = preset.g
                    Vq.a_2.p(h6Size)
                    val h6Style = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(h6Size) * sizeScale, h6Size and 0xff00000000L), A_2(headingWeight), h6Font, Vq.a_2.J(-0.15), null, 0L, null, null, 16777049)
                    val body1Font = fontOverride ?: preset.l ?: defaultFont
                    val bodySize = preset.h
                    Vq.a_2.p(bodySize)
                    val bodySizeType = bodySize and 0xff00000000L
                    val bodyWeight = preset.a
                    val body1Style = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(bodySize) * sizeScale, bodySizeType), A_2(bodyWeight), body1Font, 0L, null, 0L, null, null, 16777177)
                    // subtitle1 reuses the body1 size and its masked bits instead of reading a
                    // size of its own from preset.
                    val subtitle1Font = fontOverride ?: preset.q ?: defaultFont
                    Vq.a_2.p(bodySize)
                    val subtitle1Style = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(bodySize) * sizeScale, bodySizeType), A_2(bodyWeight), subtitle1Font, Vq.a_2.J(-0.15), null, 0L, null, null, 16777049)
                    val captionFont = fontOverride ?: preset.r ?: defaultFont
                    val captionSize = preset.f
                    Vq.a_2.p(captionSize)
                    val captionStyle = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(captionSize) * sizeScale, captionSize and 0xff00000000L), A_2(headingWeight), captionFont, 0L, null, 0L, null, null, 16777177)
                    val body2Font = fontOverride ?: preset.m ?: defaultFont
                    val body2Size = preset.e
                    Vq.a_2.p(body2Size)
                    val body2Style = z_2.b(baseStyle, 0L, Vq.a_2.S(Y1.n_2.c(body2Size) * sizeScale, body2Size and 0xff00000000L), A_2(bodyWeight), body2Font, Vq.a_2.J(-0.15), null, 0L, null, null, 16777049)
                    // Styles not derived from preset (h1, h2, h3, subtitle2, button, overline) are
                    // copied from the typography currently read through composer.k(r3_2.b), each
                    // passed through m_2.n like baseStyle.
                    val themeTypography = composer.k(r3_2.b) as q3_2
                    val h1Style = m_2.n(themeTypography.a)
                    val h2Style = m_2.n(themeTypography.b)
                    val h3Style = m_2.n(themeTypography.c)
                    val subtitle2Style = m_2.n(themeTypography.h)
                    val buttonStyle = m_2.n(themeTypography.k)
                    val overlineStyle = m_2.n(themeTypography.m)
                    // Argument order follows the constructor's slots, so subtitle1 precedes
                    // subtitle2 and body1 precedes body2 even though they were built in a
                    // different order above.
                    val typography = q3_2(h1Style, h2Style, h3Style, h4Style, h5Style, h6Style, subtitle1Style, subtitle2Style, body1Style, body2Style, buttonStyle, captionStyle, overlineStyle)
                    val shapePreset = third as Ro.i_2
                    // Only the first two shape slots take the preset corner radius; the third is
                    // kept from the shapes currently read through composer.k(E2_2.a).
                    val themeShapes = composer.k(E2_2.a) as D2
                    val cornerRadius = shapePreset.a
                    // fourth is wrapped in K_2 and passed as the content lambda, so it is emitted
                    // under the colors, typography and shapes assembled above.
                    s1.c_2.a(
                        colors,
                        typography,
                        D2(j.a(cornerRadius), j.a(cornerRadius), themeShapes.c),
                        a1.g.b(composer, -1485460652, K_2(fourth as a1.b_2, 7)),
                        composer,
                        3072,
                        0
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(i_2.a, m_2.i(composer).i.i(), F_2.a),
                        20f,
                        0.0f,
                        2
                    )
                    composer.W(-483455358)
                    val measurePolicy = v_2.a(D0.h_2.c, e1.a_2.n, composer)
                    composer.W(-1323940314)
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val nodeFactory = z1.i_2.b
                    val content = c0_2.j(modifier)
                    composer.Z()
                    // When composer.O is true a node is created from nodeFactory, otherwise
                    // composer.k0() is called instead; either way measurePolicy and localMap are
                    // then set through S0.p_2.N.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    S0.p_2.N(composer, measurePolicy, z1.i_2.e)
                    S0.p_2.N(composer, localMap, z1.i_2.d)
                    val setCompoundKey = z1.i_2.f
                    // The compound key is written only on the composer.O path or when the value
                    // cached in composer differs from compoundKey, so an unchanged key is not
                    // rewritten.
                    if (composer.O || composer.L() != compoundKey) {
                        y0.c_2.j(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    y0.c_2.k(0, content, x0_2(composer), composer, 2058660585)
                    val alignment = e1.a_2.q
                    val buttonModifier = androidx.compose.foundation.layout.a_2.i(HorizontalAlignElement(alignment), 16f, 0.0f, 2)
                    composer.W(1529221962)
                    // The click handler is cached in composer and rebuilt from first only when
                    // composer.h reports first changed or the cached slot still holds k_2.a, so an
                    // unchanged first reuses the same lambda across calls.
                    val firstChanged = composer.h(first)
                    var onClick = composer.L()
                    if (firstChanged || onClick === k_2.a) {
                        onClick = ib.d_2(first, 10)
                        composer.h0(onClick)
                    }
                    composer.r(false)
                    android.support.v4.media.session.f_2.o(0, composer, buttonModifier, onClick as Function0<Unit>)
                    // fourth supplies the text and third the extra value for f_2.b; first is also
                    // captured, along with screenState, by the lambda that dp.h_2 builds for
                    // f_2.n.
                    val text = fourth as String
                    val screenState = second as r0_2
                    android.support.v4.media.session.f_2.b(screenState, third as Hn.k_2, text, composer, 8)
                    android.support.v4.media.session.f_2.n(t_2.n(screenState.c.n, composer), dp.h_2(first, screenState, 14), composer, 0)
                    y0.c_2.l(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Every kind other than 0, 1 and 2 lands here, animating a float between
                    // values derived from the transition's current and target states.
                    val animationSpecFactory = D0.r0_2(second as C_2, 12)
                    composer.W(-1338768149)
                    val floatConverter = o0_2.a
                    composer.W(-142660079)
                    val transition = first as k0_2
                    val currentState = transition.b()
                    composer.W(-438678252)
                    // Both endpoints use the same rule, 1.0 when the state equals third and 0.0
                    // otherwise; e.g. moving from third to another state animates 1.0 to 0.0,
                    // while moving between two other states stays at 0.0.
                    val initialAlpha = if (currentState == third) 1.0f else 0.0f
                    composer.r(false)
                    val targetState = transition.c.getValue()
                    composer.W(-438678252)
                    val targetAlpha = if (targetState == third) 1.0f else 0.0f
                    composer.r(false)
                    // The animation spec comes from the factory built from second, invoked with
                    // transition.c() and composer; z0.e_2.k receives both endpoints and the float
                    // converter.
                    val alpha = z0.e_2.k(transition, initialAlpha, targetAlpha, animationSpecFactory.invoke(transition.c(), composer, 0) as C_2, floatConverter, composer)
                    composer.r(false)
                    composer.r(false)
                    composer.W(-928915735)
                    // As with the click handler in kind 2, the layer block is cached and rebuilt
                    // only when composer.f reports alpha changed or the slot holds k_2.a, so each
                    // new alpha value yields a fresh block.
                    val alphaChanged = composer.f(alpha)
                    var layerBlock = composer.L()
                    if (alphaChanged || layerBlock === k_2.a) {
                        layerBlock = qo.e_2(alpha, 9)
                        composer.h0(layerBlock)
                    }
                    composer.r(false)
                    val modifier = androidx.compose.ui.graphics.a_2.a(i_2.a, layerBlock as Function1<Any?, Unit>)
                    composer.W(733328855)
                    val measurePolicy = D0.o_2.c(e1.a_2.a, false, composer)
                    composer.W(-1323940314)
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val nodeFactory = z1.i_2.b
                    val content = c0_2.j(modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    S0.p_2.N(composer, measurePolicy, z1.i_2.e)
                    S0.p_2.N(composer, localMap, z1.i_2.d)
                    val setCompoundKey = z1.i_2.f
                    if (composer.O || composer.L() != compoundKey) {
                        y0.c_2.j(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    // Right after this call, fourth is invoked with third as its argument, so that
                    // state's content is emitted inside the node whose modifier carries the alpha
                    // layer block.
                    y0.c_2.k(0, content, x0_2(composer), composer, 2058660585)
                    (fourth as a1.b_2).invoke(third, composer, 0)
                    y0.c_2.l(composer, false, true, false, false)
                }
                return Unit
            }
        }
    }
}

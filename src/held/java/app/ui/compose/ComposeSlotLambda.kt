/*
 * Emits Compose content for one of six cases, chosen by caseIndex, with capturedValue as that
 * case's input. invoke reads the composer from its second argument and an int of change flags from
 * its third. Each case then either emits its content or, when the flags and D() allow, calls Q()
 * instead. Case 0 places three chat bubble images in one layout node, and case 1 shows four guide
 * entries. Case 2 builds a column with an icon, two texts and a button, cases 3 and the default
 * show a label or a progress indicator by state, and case 4 shows one text. Callbacks and
 * modifiers built from capturedValue are stored through the composer and rebuilt only when it
 * reports a change.
 */
package app.ui.compose

import D0.e_2
import D0.g0_2
import D0.h_2
import D0.v_2
import M0.D0_2
import M0.F0_2
import M0.p3_2
import M0.q3_2
import M0.r3_2
import M0.u0_2
import S0.S0_2
import S0.X_2
import S0.k_2
import S0.o_2
import S0.p_2
import S0.x0_2
import e1.i_2
import k1.r_2
import x1.c0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import app.activation.ActivationState
import app.typography.TypographyTheme
import app.ui.theme.ButtonBindings
import app.ui.guide.GuideItem
import app.ui.chat.ChatBubbleImage
import app.ui.button.ButtonLoadingState
import app.ui.settings.OptionState
import app.ui.drawing.OffsetAnimationFunction
import app.ixsafen.ActionInvoker
import app.binding2.ColorResources
import app.binding2.IconResources
import app.binding2.StringResources
import app.assessment.ColorTokensRes
import app.assessment.StringTokensRes
import app.ui3.ButtonIconDefaults

/**
 * Composable content lambdas for several screens; [caseIndex] selects which content is emitted.
 */
class ComposeSlotLambda(
    @JvmField val capturedValue: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each case casts capturedValue to its own expected type: S0_2 for case 0, Function1 for 1,
     * Function0 for 2, ActivationState for 3, an X_2 holding an OptionState for 4, and
     * ButtonLoadingState otherwise. Pairing a caseIndex with the wrong kind of value throws
     * ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // p3 must be a Number and p2 an o_2, or these casts throw before anything is emitted.
        val changed = (p3 as Number).toInt()
        val composer = p2 as o_2
        // empty is the sentinel every cached slot below is compared against: a stored value equal
        // to it means nothing usable is cached yet.
        val empty = k_2.a
        val baseModifier = i_2.a
        // caseIndex 0 to 4 pick the first five branches; any other value, negatives included,
        // falls through to the ButtonLoadingState branch.
        when (caseIndex) {
            0 -> {
                // Worked example: changed = 0x10 gives 0x10 and 0x11 = 0x10, so content is emitted
                // only if D() is false, otherwise Q() runs. changed = 0x11 or 0x01 fails the
                // equality test, so content is always emitted.
                if ((changed and 0x11) != 0x10 || !composer.D()) {
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 24f, 12f)
                    val startArrangement = h_2.a
                    val size = e_2(8f)
                    composer.W(693286680)
                    val measurePolicy = g0_2.a(size, e1.a_2.k, composer)
                    composer.W(-1323940314)
                    val currentCompositeKeyHash = composer.P
                    val compositionLocalMap = composer.n()
                    val constructor = z1.i_2.b
                    val materialized = c0_2.j(rowModifier)
                    composer.Z()
                    // O picks the branch: while it is true, the node is created from constructor
                    // through m; otherwise k0() is called instead.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    // The measure policy and the composition-local map are handed to p_2.N
                    // together with separate fields of z1.i_2, in the same order as the column in
                    // case 2 does it.
                    p_2.N(composer, measurePolicy, z1.i_2.e)
                    p_2.N(composer, compositionLocalMap, z1.i_2.d)
                    val currentValue = currentCompositeKeyHash
                    val factory = z1.i_2.f
                    // The composite key hash is passed on only when O is true or the value read by
                    // L() differs from it, so an unchanged hash skips the call.
                    if (composer.O || composer.L() != currentValue) {
                        y0.c_2.j(currentValue, composer, currentValue, factory)
                    }
                    y0.c_2.k(0, materialized, x0_2(composer), composer, 2058660585)
                    composer.W(916491671)
                    // The captured S0_2 is the key for all three cached bubble modifiers; when f
                    // reports it has changed, each OffsetAnimationFunction is rebuilt.
                    val composer2 = capturedValue as S0_2
                    val changed2 = composer.f(composer2)
                    var rememberedValue = composer.L()
                    // A new OffsetAnimationFunction is built and stored through h0 only on a
                    // change or an empty slot; otherwise the value returned by L() is reused
                    // across recompositions.
                    if (changed2 || rememberedValue == empty) {
                        rememberedValue = OffsetAnimationFunction(composer2, 1)
                        composer.h0(rememberedValue)
                    }
                    composer.r(false)
                    // The cached function is applied through androidx.compose.ui.graphics.a_2.a,
                    // so each bubble gets its own modifier built from the shared baseModifier.
                    val darkBubbleModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, rememberedValue as Function1<Any?, Unit>)
                    ChatBubbleImage.render(ColorTokensRes.writing_chat_loading_bubble_dark, 0, composer, darkBubbleModifier)
                    // Each cached block sits between a W call with its own distinct key and an
                    // r(false). The three bubble blocks differ only in that key and the second
                    // argument, 1, 2 or 3, given to OffsetAnimationFunction.
                    composer.W(916498820)
                    val changed3 = composer.f(composer2)
                    var rememberedValue2 = composer.L()
                    if (changed3 || rememberedValue2 == empty) {
                        rememberedValue2 = OffsetAnimationFunction(composer2, 2)
                        composer.h0(rememberedValue2)
                    }
                    composer.r(false)
                    val regularBubbleModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, rememberedValue2 as Function1<Any?, Unit>)
                    ChatBubbleImage.render(ColorTokensRes.writing_chat_loading_bubble_regular, 0, composer, regularBubbleModifier)
                    composer.W(916507459)
                    val changed4 = composer.f(composer2)
                    var rememberedValue3 = composer.L()
                    if (changed4 || rememberedValue3 == empty) {
                        rememberedValue3 = OffsetAnimationFunction(composer2, 3)
                        composer.h0(rememberedValue3)
                    }
                    composer.r(false)
                    val lightBubbleModifier = androidx.compose.ui.graphics.a_2.a(baseModifier, rememberedValue3 as Function1<Any?, Unit>)
                    ChatBubbleImage.render(ColorTokensRes.writing_chat_loading_bubble_light, 0, composer, lightBubbleModifier)
                    // A single closing call with the flags false, true, false, false ends the node
                    // that was opened at the start of this case.
                    y0.c_2.l(composer, false, true, false, false)
                } else {
                    // Q() runs in place of all emission when the skip condition holds, so nothing
                    // in the branch above is evaluated then.
                    composer.Q()
                }
            }

            1 -> {
                if ((changed and 0x11) != 0x10 || !composer.D()) {
                    val howToTitle = Mg.h_2.J0(StringResources.room_scan_guide_how_to_title, composer)
                    composer.W(-596638909)
                    // The captured Function1 is shared by the four guide entries; each entry wraps
                    // it in its own ActionInvoker, and the four differ only by the codes 6, 7, 8
                    // and 9.
                    val rememberedValue4 = capturedValue as Function1<Any?, Unit>
                    val changed5 = composer.f(rememberedValue4)
                    var rememberedValue5 = composer.L()
                    if (changed5 || rememberedValue5 == empty) {
                        // The ActionInvoker is rebuilt only when f reports the callback changed or
                        // the slot still holds empty. Otherwise the stored one is reused, so
                        // GuideItem.entry keeps getting the same Function0 instance.
                        rememberedValue5 = ActionInvoker(6, rememberedValue4)
                        composer.h0(rememberedValue5)
                    }
                    composer.r(false)
                    GuideItem.entry(0, composer, null, howToTitle, rememberedValue5 as Function0<Unit>)
                    // The 16f value is reused for the three spacer modifiers, which sit between
                    // the four entries and not after the last one.
                    val value16dp = 16f
                    h5.a_2.e(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, value16dp))
                    val goodScanTitle = Mg.h_2.J0(StringResources.room_scan_guide_good_scan_title, composer)
                    composer.W(-596630079)
                    val changed6 = composer.f(rememberedValue4)
                    var rememberedValue6 = composer.L()
                    if (changed6 || rememberedValue6 == empty) {
                        rememberedValue6 = ActionInvoker(7, rememberedValue4)
                        composer.h0(rememberedValue6)
                    }
                    composer.r(false)
                    GuideItem.entry(0, composer, null, goodScanTitle, rememberedValue6 as Function0<Unit>)
                    h5.a_2.e(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, value16dp))
                    val endGoalTitle = Mg.h_2.J0(StringResources.room_scan_guide_scan_end_goal_title, composer)
                    composer.W(-596621179)
                    val changed7 = composer.f(rememberedValue4)
                    var rememberedValue7 = composer.L()
                    if (changed7 || rememberedValue7 == empty) {
                        rememberedValue7 = ActionInvoker(8, rememberedValue4)
                        composer.h0(rememberedValue7)
                    }
                    composer.r(false)
                    GuideItem.entry(0, composer, null, endGoalTitle, rememberedValue7 as Function0<Unit>)
                    h5.a_2.e(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, value16dp))
                    val technicalIssuesTitle = Mg.h_2.J0(StringResources.room_scan_guide_technical_issues_title, composer)
                    composer.W(-596612056)
                    val changed8 = composer.f(rememberedValue4)
                    var rememberedValue8 = composer.L()
                    if (changed8 || rememberedValue8 == empty) {
                        rememberedValue8 = ActionInvoker(9, rememberedValue4)
                        composer.h0(rememberedValue8)
                    }
                    composer.r(false)
                    GuideItem.entry(0, composer, null, technicalIssuesTitle, rememberedValue8 as Function0<Unit>)
                } else {
                    composer.Q()
                }
            }

            2 -> {
                if ((changed and 0x11) != 0x10 || !composer.D()) {
                    // The column's modifier comes from applying M.s_2.U to baseModifier with a
                    // value that M.s_2.M obtains from the composer.
                    val scrollModifier = M.s_2.U(baseModifier, M.s_2.M(composer))
                    val startAlignment = e1.a_2.p
                    composer.W(-483455358)
                    // The column measure policy is built from h_2.c and the start alignment
                    // e1.a_2.p before the node setup, which repeats the sequence used in case 0.
                    val columnMeasurePolicy = v_2.a(h_2.c, startAlignment, composer)
                    composer.W(-1323940314)
                    val compositionHashKey = composer.P
                    val reusableCompanionComposeNodeImpl = composer.n()
                    val constructor2 = z1.i_2.b
                    val materialized2 = c0_2.j(scrollModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor2)
                    } else {
                        composer.k0()
                    }
                    p_2.N(composer, columnMeasurePolicy, z1.i_2.e)
                    p_2.N(composer, reusableCompanionComposeNodeImpl, z1.i_2.d)
                    val currentValue2 = compositionHashKey
                    val composerManager = z1.i_2.f
                    if (composer.O || composer.L() != currentValue2) {
                        y0.c_2.j(currentValue2, composer, currentValue2, composerManager)
                    }
                    y0.c_2.k(0, materialized2, x0_2(composer), composer, 2058660585)
                    // The icon is 100f and is followed by spacers of 36f, 48f and 36f, placed
                    // before the title, between title and text, and before the button.
                    val iconModifier = androidx.compose.foundation.layout.c_2.n(baseModifier, 100f)
                    Gs.l_2.d(
                        Gs.l_2.K(IconResources.ic_tick_green_circle, composer),
                        null,
                        iconModifier,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        432,
                        120,
                    )
                    val value36dp = 36f
                    h5.a_2.e(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, value36dp))
                    val successTitle = Mg.h_2.J0(StringResources.room_scan_success_title, composer)
                    val b2 = r3_2.b
                    // Both texts read the value of local r3_2.b cast to q3_2: the title takes its
                    // field a and the body takes its field i.
                    val typographyAware = (composer.k(b2) as q3_2).a
                    val value24dp = 24
                    // The title and body differ in size (24 against 16 through Vq.a_2.K), in style
                    // and in the flag int 0xc00 versus 3072. Both use the brand purple color and
                    // S1.i_2(3).
                    p3_2.b(successTitle, null, Gs.d_2.v(ColorResources.brand_purple, composer), Vq.a_2.K(value24dp), null, null, null, 0L, null, S1.i_2(3), 0L, 0, false, 0, 0, null, typographyAware, composer, 0xc00, 0x0, 0xfdf2)
                    val value48dp = 48f
                    h5.a_2.e(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, value48dp))
                    val successText = Mg.h_2.J0(StringResources.room_scan_success_text, composer)
                    val typographyAware2 = (composer.k(b2) as q3_2).i
                    val value16dp2 = 16
                    p3_2.b(successText, null, Gs.d_2.v(ColorResources.brand_purple, composer), Vq.a_2.K(value16dp2), null, null, null, 0L, null, S1.i_2(3), 0L, 0, false, 0, 0, null, typographyAware2, composer, 3072, 0x0, 0xfdf2)
                    h5.a_2.e(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, value36dp))
                    // value48dp serves both as the middle spacer and as the first argument when
                    // building the button modifier from a copy of baseModifier.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.b(value48dp, 1, androidx.compose.foundation.layout.c_2.d(baseModifier, 1f))
                    val rounded = I0.j.a(20)
                    val contentPadding = u0_2.a
                    val buttonColors = u0_2.a(Gs.d_2.v(ColorResources.brand_purple, composer), r_2.e, 0L, 0L, composer, 0x30, 0xc)
                    // The captured Function0 is passed straight to the button as its first
                    // argument, without the remember caching used in cases 0 and 1.
                    h5.a_2.b(
                        capturedValue as Function0<Unit>,
                        buttonModifier,
                        false,
                        null,
                        null,
                        rounded,
                        null,
                        buttonColors,
                        null,
                        ButtonIconDefaults.buttonContent,
                        composer,
                        805306416,
                        348,
                    )
                    // These four closing calls follow the W calls, the Z call and the keyed k call
                    // that opened the column. Keep their count and order matched with that opening
                    // sequence.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                } else {
                    composer.Q()
                }
            }

            3 -> {
                if ((changed and 0x11) != 0x10 || !composer.D()) {
                    // The when covers ENABLED, DISABLED and LOADING explicitly. Any other
                    // ActivationState reaches the else branch, which closes its keyed block and
                    // then throws E1.e_2().
                    when (capturedValue as ActivationState) {
                        ActivationState.ENABLED, ActivationState.DISABLED -> {
                            composer.W(1046676325)
                            // ENABLED and DISABLED render identically: the next_promt string in
                            // white, using field d of the typography read from
                            // ButtonBindings.localTheme.
                            val nextLabel = Mg.h_2.J0(StringTokensRes.next_promt, composer)
                            val value = (composer.k(ButtonBindings.localTheme(composer)) as TypographyTheme).typography.d
                            p3_2.b(nextLabel, null, Gs.d_2.v(ColorTokensRes.white, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, value, composer, 0, 0x0, 0xfffa)
                            composer.r(false)
                        }

                        ActivationState.LOADING -> {
                            composer.W(1046958921)
                            // LOADING replaces the label with Qm.d_2.b, which is given the
                            // speaking_primary_color_disabled color and no modifier.
                            Qm.d_2.b(null, Gs.d_2.v(ColorTokensRes.speaking_primary_color_disabled, composer), composer, 0, 1)
                            composer.r(false)
                        }

                        else -> {
                            composer.W(726497604)
                            composer.r(false)
                            throw E1.e_2()
                        }
                    }
                } else {
                    composer.Q()
                }
            }

            4 -> {
                if ((changed and 0x11) != 0x10 || !composer.D()) {
                    // The text style is field e of the q3_2 read from r3_2.b, the same local that
                    // case 2 reads.
                    val value12 = (composer.k(r3_2.b) as q3_2).e
                    (capturedValue as X_2<*>).value as OptionState
                    // The literal Off is drawn with r_2.e as its color and the flag int 0x180.
                    p3_2.b(
                        "Off",
                        null,
                        r_2.e,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        value12,
                        composer,
                        0x180,
                        0x0,
                        0xfffa,
                    )
                } else {
                    composer.Q()
                }
            }

            else -> {
                if ((changed and 0x11) != 0x10 || !composer.D()) {
                    // This branch mirrors case 3 for ButtonLoadingState, but takes its colors from
                    // local F0_2.a cast to D0_2 and not from color resources.
                    val buttonState = capturedValue as ButtonLoadingState
                    when (buttonState) {
                        ButtonLoadingState.ENABLED, ButtonLoadingState.DISABLED -> {
                            composer.W(-646537265)
                            val value = (composer.k(ButtonBindings.localTheme(composer)) as TypographyTheme).typography.e
                            // For both ENABLED and DISABLED the literal Next is drawn, in the
                            // color returned by e() of D0_2 and in field e of the ButtonBindings
                            // typography.
                            p3_2.b("Next", null, (composer.k(F0_2.a) as D0_2).e(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, value, composer, 6, 0x0, 0xfffa)
                            composer.r(false)
                        }
                        ButtonLoadingState.LOADING -> {
                            composer.W(-646258451)
                            val indicatorModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1f)
                            val primaryColor = (composer.k(F0_2.a) as D0_2).e()
                            // The indicator receives a copy of baseModifier passed through c_2.d
                            // with 1f, and a color combined by r_2.b from lp.c_2.v(0, composer)
                            // and that primary color.
                            Qm.d_2.b(indicatorModifier, r_2.b(lp.c_2.v(0, composer), primaryColor), composer, 6, 0)
                            composer.r(false)
                        }
                        else -> {
                            // Any ButtonLoadingState outside the three handled ones closes its
                            // keyed block and then throws E1.e_2(), as in case 3.
                            composer.W(-159406176)
                            composer.r(false)
                            throw E1.e_2()
                        }
                    }
                } else {
                    composer.Q()
                }
            }
        }
    }
}

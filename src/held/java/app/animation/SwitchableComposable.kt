/*
 * Packs the arguments for one of ten composable calls into three untyped slots plus enabled and
 * changedFlags. When invoked with a composer and change mask, it picks the call by branch. Each
 * secondary constructor fixes a branch (9, 5, 8 or 6) and reorders its arguments into primary,
 * secondary and content to match that branch's casts. Branch 6 builds two nested rows with an
 * icon, text and a trailing button inline, while every other branch forwards to another Content
 * function.
 */
package app.animation

import app.ui.actions.StateAction
import app.ui.brand.Brand
import app.ui.brand.BrandRow
import app.ui.form.ElementIdentifier
import app.ui.form.FieldController
import app.ui.form.FormField
import app.ui.form.FormRenderer
import app.ui.form.FormViewModel
import app.ui.rows.LabelRow
import app.ui.section.FieldSection
import app.ui.section.SectionIcons
import app.ui.spec.ElementSpec
import app.ui.spec.SectionSpec
import app.ui.support.CharUtils
import app.util2.ButtonBindings
import app.util2.ByteBoolConverter
import kotlin.jvm.internal.Lambda

class SwitchableComposable(
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val content: Any?,
    val changedFlags: Int,
    val branch: Int,
) : Lambda<Unit>(2), Function2<S0.o_2, Int, Unit> {

    /**
     * Selects branch 9, the else case. Label becomes primary, the modifier secondary and onClick
     * content, and LabelRow.Content receives them as label, enabled, onClick, modifier.
     */
    constructor(changedFlags: Int, modifier: e1.l_2, label: String, onClick: Function0<Unit>, enabled: Boolean) :
        this(enabled, label, modifier, onClick, changedFlags, 9)
    /**
     * Selects branch 5, which passes formViewModel, enabled, changedFlags, modifier and onSelect
     * on to FormRenderer.Content.
     */
    constructor(formViewModel: FormViewModel, enabled: Boolean, changedFlags: Int, modifier: e1.l_2, onSelect: Function1<Any?, Unit>) :
        this(enabled, formViewModel, modifier, onSelect, changedFlags, 5)
    /**
     * Selects branch 8, keeping label and brand in order and putting onClick in content.
     */
    constructor(label: String, brand: Brand, enabled: Boolean, onClick: Function0<Unit>, changedFlags: Int) :
        this(enabled, label, brand, onClick, changedFlags, 8)
    /**
     * Selects branch 6, with state in primary, first in secondary and second in content.
     */
    constructor(enabled: Boolean, state: S0.X_2, changedFlags: Int, first: String, second: String) :
        this(enabled, state, first, second, changedFlags, 6)

    override operator fun invoke(composer: S0.o_2, endTextSpacing: Int) {
        // Each branch casts the Any? slots to the types its target expects, so slots filled for a
        // different branch throw ClassCastException.
        when (branch) {
            // Branches 0 to 4 and 7 are reachable only through the primary constructor. Every
            // forwarding branch except 5 passes changedFlags or 1 through S0.p_2.P and leaves the
            // second invoke argument unused.
            0 -> ToggleBox.Content(
                enabled, primary as G1.a_2, secondary as e1.l_2, content as ToggleBoxStyle,
                composer, S0.p_2.P(changedFlags or 1)
            )
            1 -> ButtonBindings.Content(
                enabled, primary as ElementSpec, secondary as Set<*>, content as ElementIdentifier,
                composer, S0.p_2.P(changedFlags or 1)
            )
            2 -> ByteBoolConverter.Content(
                enabled, primary as SectionSpec, secondary as Set<*>, content as ElementIdentifier,
                composer, S0.p_2.P(changedFlags or 1)
            )
            3 -> com.bumptech.glide.d_2.a(
                enabled, primary as FormField, secondary as Set<*>, content as ElementIdentifier,
                composer, S0.p_2.P(changedFlags or 1)
            )
            4 -> CharUtils.Content(
                enabled, primary as FormField, secondary as Set<*>, content as ElementIdentifier,
                composer, S0.p_2.P(changedFlags or 1)
            )
            // Here the second invoke argument acts as the change mask. For 2, 2 and 0xb is 2, so
            // if composer.D() is true only composer.Q() runs; for 3 the result is 3 and the form
            // is rendered.
            5 -> if ((endTextSpacing and 0xb) == 2 && composer.D()) {
                composer.Q()
            } else {
                // changedFlags is passed as an ordinary argument after enabled, while the composer
                // mask argument is the constant 0.
                FormRenderer.Content(
                    primary as FormViewModel, enabled, changedFlags,
                    secondary as e1.l_2, content as Function1<*, *>,
                    0, 0, null, composer, 0, 224
                )
            }
            6 -> if ((endTextSpacing and 0xb) == 2 && composer.D()) {
                composer.Q()
            } else {
                val modifier = e1.i_2.a
                val modifier2 =
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 56f, 0.0f, 2
                            ), 0.0f, 12f, 1
                        ), 16f, 0.0f, 0.0f, 0.0f, 14
                    )
                // The same 8f value feeds the extra end modifier below and the inner row's
                // arrangement gap.
                val spacing = 8f
                val paddingEndTextSpacing = androidx.compose.foundation.layout.a_2.o(
                    modifier2, 0.0f, 0.0f, spacing, 0.0f, 11
                )
                val alignment = e1.a_2.l
                val arrangement = D0.h_2.f

                // Outer row node: measure policy, composition locals and key hash.
                composer.W(693286680)
                val rowPolicy = D0.g0_2.a(arrangement, alignment, composer)
                composer.W(-1323940314)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val nodeFactory = z1.i_2.b
                val rowContent = x1.c0_2.j(paddingEndTextSpacing)
                composer.Z()
                // When composer.O is true, composer.m is called with nodeFactory; otherwise
                // composer.k0() is called instead.
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                val setPolicy = z1.i_2.e
                S0.p_2.N(composer, rowPolicy, setPolicy)
                val setLocals = z1.i_2.d
                S0.p_2.N(composer, rowLocals, setLocals)
                val setKeyHash = z1.i_2.f
                // The key hash is written through y0.c_2.j only when composer.O is true or the
                // stored value differs from rowKeyHash.
                if (composer.O || composer.L() != rowKeyHash) {
                    y0.c_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                rowContent.invoke(S0.x0_2(composer), composer, 0)
                composer.W(2058660585)

                // Inner row node holding the icon and the text.
                val innerArrangement = D0.e_2(spacing)
                composer.W(693286680)
                val innerPolicy = D0.g0_2.a(innerArrangement, alignment, composer)
                composer.W(-1323940314)
                val innerKeyHash = composer.P
                val innerLocals = composer.n()
                val innerContent = x1.c0_2.j(modifier)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                S0.p_2.N(composer, innerPolicy, setPolicy)
                S0.p_2.N(composer, innerLocals, setLocals)
                if (composer.O || composer.L() != innerKeyHash) {
                    y0.c_2.j(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                y0.c_2.k(0, innerContent, S0.x0_2(composer), composer, 2058660585)
                // changedFlags, which the state constructor sets for this branch, is handed to
                // Gs.l_2.K to obtain the painter.
                val painter = Gs.l_2.K(changedFlags, composer)
                val iconSize = 24f
                Gs.l_2.d(
                    painter, null, androidx.compose.foundation.layout.c_2.n(modifier, iconSize),
                    null, null, 0.0f, null, composer, 440, 120
                )
                // With secondary "A" and content "1234", the text is "A •••• 1234".
                val text = (secondary as String) + " •••• " + (content as String)
                // f_2.p receives 0.5f when enabled is true and 1.0f when it is false.
                Texts.Label(
                    text,
                    android.support.v4.media.session.f_2.p(modifier, if (enabled) 0.5f else 1.0f),
                    Ro.m_2.i(composer).d,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131064
                )
                y0.c_2.l(composer, false, true, false, false)

                // Trailing button, its click handler remembered per state.
                val buttonEnabled = !enabled
                val buttonModifier = androidx.compose.foundation.layout.c_2.n(modifier, iconSize)
                composer.W(1378236912)
                val state = primary as S0.X_2
                val stateChanged = composer.f(state)
                var onClick = composer.L()
                // A new StateAction is stored when composer.f(state) is true or the stored value
                // is the S0.k_2.a sentinel; otherwise the earlier one is reused.
                if (stateChanged || onClick === S0.k_2.a) {
                    onClick = StateAction(state, 14)
                    composer.h0(onClick)
                }
                val onClickFn = onClick as Function0<*>
                composer.r(false)
                IconButtons.Button(onClickFn, buttonModifier, buttonEnabled, null, SectionIcons.icon, composer, 24624, 8)
                y0.c_2.l(composer, false, true, false, false)
            }
            // Unlike branches 1 to 4, which take a Set as secondary, branch 7 casts secondary to
            // ElementIdentifier and content to FieldController.
            7 -> FieldSection.Content(
                enabled, primary as FormField, secondary as ElementIdentifier, content as FieldController,
                composer, S0.p_2.P(changedFlags or 1)
            )
            8 -> BrandRow.Content(
                primary as String, secondary as Brand,
                enabled, content as Function0<*>,
                composer, S0.p_2.P(changedFlags or 1)
            )
            else -> LabelRow.Content(primary as String, enabled, content as Function0<*>, secondary as e1.l_2,
                composer, S0.p_2.P(changedFlags or 1))
        }
    }
}

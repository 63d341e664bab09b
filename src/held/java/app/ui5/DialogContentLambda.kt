/*
 * Implements dialog and form callbacks as one two-argument lambda class whose kind selects the
 * behaviour on each invoke. Kind 0 takes two numbers, picks one by flag and starts a coroutine
 * that animates a payment state holder by it, returning true at once. The other kinds take a
 * Composer and changed flags and emit UI: a form label, a tagged confirm button with a remembered
 * click action, a row node showing whatever form entry type second holds, or a control with flag
 * inverted. The fields first, second and flag mean different things per kind, and each kind casts
 * them to its own types.
 */
package app.ui5

import app.compose.view.TestTagging
import app.liststate.PaymentStateHolder
import app.payment.ActionWrapper
import app.payment.PaymentEvent
import app.ui.bridge.FormTextFieldBridge
import app.ui.lambda.TextButtonLambda
import app.ui.confirm.ConfirmationType
import app.ui.form.ControllerView
import app.ui.form.DropdownElement
import app.ui.form.ElementIdentifier
import app.ui.form.FormElement2
import app.ui.form.FormEntry
import app.ui.form.FormRow
import app.ui.form.TextController
import app.ui.lambda.ComposableLambdas
import app.ui.layout.ColumnLayout
import app.ui.layout.LayoutArrangements
import app.ui.measure.LayoutHelpers
import app.ui.modifier.Alignment
import app.ui.modifier.ModifierCompanion
import app.ui.node.ComposeApplierHelper
import app.ui.util.ArithmeticUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recomposer.ComposableSlot
import recomposer.ComposeEmpty
import recomposer.Composer
import recomposer.ComposerUtils

/**
 * Two-argument lambdas, selected by [kind]:
 *   0 = scroll-by callback: launches a coroutine with one of its two float arguments, returns true
 *   1 = form label content
 *   2 = confirm button of the simple dialog
 *   3 = row showing a form element, a row of elements or a dropdown
 *   4 = content forwarding the inverted flag
 *
 * Kinds 1 to 4 are composable content lambdas:
 *   if ((changed and 0xB) == 2 && composer.isSkipping()) { composer.skipToGroupEnd() }
 *   else { ... real content ... }
 */
class DialogContentLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    /**
     * Per kind: the CoroutineScope, the PaymentEvent, the click callback, the FormEntry to show,
     * or the TextController.
     */
    val second: Any?
    val flag: Boolean
    /**
     * Per kind: the PaymentStateHolder, an ElementIdentifier, the button text, the dropdown's
     * value callback, or another ElementIdentifier.
     */
    val first: Any?

    constructor(second: Any?, flag: Boolean, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.flag = flag
        this.first = first
    }

    /**
     * Fixes kind 2, storing the click callback in second and the button text in first.
     */
    constructor(onClick: Function0<*>, text: String, flag: Boolean) {
        this.kind = 2
        this.second = onClick
        this.first = text
        this.flag = flag
    }

    /**
     * Takes the same values as the first constructor in a different parameter order.
     */
    constructor(flag: Boolean, second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.second = second
        this.first = first
    }

    /**
     * The parameters first and second shadow the fields of the same names, so the field values are
     * read through this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val firstValue = (first as Number).toFloat()
                val secondValue = (second as Number).toFloat()
                // Flag chooses the argument: true takes the second number and false the first. The
                // call only starts the coroutine, so true is returned before the move finishes.
                launchFloat(
                    this.first as PaymentStateHolder,
                    if (flag) secondValue else firstValue,
                    this.second as CoroutineScope,
                )
                return true
            }

            1 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if ((changed and 0xB) != 2 || !composer.isSkipping()) {
                    val h = this.second as PaymentEvent
                    val c = h.content.label
                    // Index 7 is passed when the stored identifier equals the event's identifier,
                    // and 6 otherwise.
                    val index = if ((this.first as ElementIdentifier) == h.identifier) 7 else 6
                    ControllerView.label(
                        c,
                        flag,
                        index,
                        null,
                        null,
                        0,
                        0,
                        null,
                        composer,
                        8,
                        248,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if ((changed and 0xB) != 2 || !composer.isSkipping()) {
                    val modifier = TestTagging.testTag(
                        ModifierCompanion,
                        "simple_dialog_confirm_button",
                    )
                    // Brackets the remember step in its own group, which is closed before the
                    // button is emitted.
                    composer.startGroup(-1997854270)
                    val onClick = this.second as Function0<Unit>
                    // The remembered ActionWrapper is rebuilt only when onClick differs from the
                    // one seen last time or nothing has been stored yet; otherwise the same
                    // instance is reused across recompositions.
                    val restart = composer.changed(onClick)
                    var target = composer.rememberedValue()
                    if (restart || target == ComposeEmpty.sentinel) {
                        target = ActionWrapper(1, onClick)
                        composer.updateRememberedValue(target)
                    }
                    val action = target as Function0<Unit>
                    composer.endGroup(false)
                    // The button's text content is a composable lambda created under a fixed key,
                    // wrapping the stored text and flag.
                    FormTextFieldBridge.button(
                        action,
                        modifier,
                        false,
                        null,
                        null,
                        null,
                        ComposableLambdas.create(
                            composer,
                            1956887564,
                            TextButtonLambda(this.first as String, flag, 1),
                        ),
                        composer,
                        0x30000030,
                        508,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if ((changed and 0xB) != 2 || !composer.isSkipping()) {
                    composer.startGroup(693286680)
                    val modifier = ModifierCompanion
                    val arrangement = LayoutArrangements.start
                    val alignment = Alignment.rowAlignment
                    // Measures the row with start arrangement and row alignment; the nested
                    // FormRow layout reuses the same arrangement and alignment.
                    val policy = ColumnLayout.measurePolicy(
                        arrangement,
                        alignment,
                        composer,
                    )
                    composer.startGroup(-1323940314)
                    // Despite the names, density holds the compound key hash and layoutDirection
                    // holds the current locals map; both are written onto the node.
                    val density = composer.compoundKeyHash
                    val layoutDirection = composer.currentLocalsMap()
                    val factory = ComposeApplierHelper.factory
                    val sameInputs = LayoutHelpers.modifierContent(modifier)
                    composer.startReusableNode()
                    // A new layout node is created while inserting; otherwise the existing node is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, policy, ComposeApplierHelper.setPolicy)
                    ComposerUtils.set(composer, layoutDirection, ComposeApplierHelper.setLocals)
                    // The key hash is written to the node only on insertion, or when it differs
                    // from the composer's remembered value.
                    if (composer.inserting || composer.rememberedValue() != density) {
                        ArithmeticUtils.updateKeyHash(
                            density,
                            composer,
                            density,
                            ComposeApplierHelper.setKeyHash,
                        )
                    }
                    ArithmeticUtils.startContent(0, sameInputs, ComposableSlot(composer),composer,2058660585)
                    val target = this.second as FormEntry
                    val isReadonly = flag
                    // The entry type is tested in this order and only the first match is shown.
                    // Each branch opens its own group key, and an entry of any other type still
                    // opens and closes an empty group.
                    if (target is FormElement2) {
                        composer.startGroup(-1944436737)
                        ControllerView.element(
                            target,
                            isReadonly,
                            null,
                            composer,
                            0,
                            4,
                        )
                        composer.endGroup(false)
                    } else if (target is FormRow) {
                        composer.startGroup(-1944436596)
                        // Row of the form's elements with a padding of 10.
                        val rowModifier = androidx.compose.foundation.layout.a_2.k(ModifierCompanion, 10)
                        composer.startGroup(693286680)
                        val rowPolicy = ColumnLayout.measurePolicy(
                            arrangement,
                            alignment,
                            composer,
                        )
                        composer.startGroup(-1323940314)
                        val rowDensity = composer.compoundKeyHash
                        val rowLocals = composer.currentLocalsMap()
                        val rowContent = LayoutHelpers.modifierContent(rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposerUtils.set(composer, rowPolicy, ComposeApplierHelper.setPolicy)
                        ComposerUtils.set(composer, rowLocals, ComposeApplierHelper.setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowDensity) {
                            ArithmeticUtils.updateKeyHash(
                                rowDensity,
                                composer,
                                rowDensity,
                                ComposeApplierHelper.setKeyHash,
                            )
                        }
                        ArithmeticUtils.startContent(0, rowContent, ComposableSlot(composer),composer,2058660585)
                        composer.startGroup(1522205092)
                        // Each element of the row is shown with the same isReadonly value. The row
                        // footer follows after the inner group closes.
                        for (element in target.elements) {
                            ControllerView.element(
                                element,
                                isReadonly,
                                null,
                                composer,
                                0,
                                4,
                            )
                        }
                        composer.endGroup(false)
                        ControllerView.rowEnd(target.footer, isReadonly, composer, 8)
                        // Pairs with the nested startReusableNode above, while the endLayout after
                        // the type branches pairs with the outer one.
                        ArithmeticUtils.endLayout(composer,false,true,false,false)
                        composer.endGroup(false)
                    } else if (target is DropdownElement) {
                        composer.startGroup(-1944436170)
                        // The dropdown reports its choice through the callback stored in first.
                        ControllerView.dropdown(
                            target,
                            isReadonly,
                            this.first as (Any?) -> Unit,
                            composer,
                            8,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-1944435873)
                        composer.endGroup(false)
                    }
                    ArithmeticUtils.endLayout(composer,false,true,false,false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if ((changed and 0xB) != 2 || !composer.isSkipping()) {
                    // Passes flag inverted, so a stored true reaches the control as false. This
                    // branch is also taken by any kind above 4.
                    com.bumptech.glide.d_2.a(
                        !flag,
                        this.second as TextController,
                        ConfirmationType,
                        this.first as ElementIdentifier,
                        composer,
                        4544,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Kinds 1 to 4 return Unit; only kind 0 returns early, with true.
        return Unit
    }

    // Starts the scroll-by coroutine in the given scope.
    private fun launchFloat(viewModel: PaymentStateHolder, value: Float, scope: CoroutineScope) {
        // Returns as soon as the coroutine is launched; the scope governs when
        // floatUpdateCoroutine runs and its cancellation.
        scope.launch { floatUpdateCoroutine(viewModel, value) }
    }
}

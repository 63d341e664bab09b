/*
 * Stores up to five argument slots, a changed-flags value and a case number. When invoked as a
 * (Composer, Int) function, it casts the slots back to the parameter types of the composable
 * chosen by the case and calls that composable with the composer and recomputed flags. The typed
 * secondary constructors fix the case number for cases 0 to 2 and take their arguments in the
 * callee's order. Other cases go through the primary constructor or the generic one that takes the
 * case number.
 */
package payment.ui

import app.animation.RowRenderer
import app.animation.PaymentEvent
import app.capture.dispatch.CaptureHandler
import app.concurrent.EventMapUtils
import app.ui.form.FormFieldModel
import app.ui.util2.DropdownMenus
import app.util.Dp
import composelambda.ComposableFn
import choice.ChoiceRenderer
import app.flow4.ComputedStateFlow
import uimodifier.ComposeModifier
import composables.ComposableFunctions
import recomposer.Composer
import recomposer.ComposerUtils
import recomposer.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paymentdata.PaymentDataStore
import paymentdata.PaymentState
import requests.ApiRequest
import requests.ProctoringRuleSource
import requests.ErrorCodeException
import forms.FormBlock
import forms.FormConfig
import shapes.Shape
import scanstate.ScanState
import scanstate.StateEntry
import scanstate.StateModel

// Restart lambda shared by several composables; [type] selects the one that is called again.
internal class ComposeSlotLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Int,
    val type: Int,
) : (Composer, Int) -> Unit {

    /**
     * Case 0 constructor; its parameter order first, third, fourth, second, fifth matches the
     * argument order of collectAndRenderElements, so parameter positions differ from slot names.
     */
    constructor(
        first: ComputedStateFlow,
        third: MutableStateFlow<*>,
        fourth: StateFlow<*>,
        second: ComputedStateFlow,
        fifth: ComposeModifier,
        sixth: Int,
    ) : this(first, second, third, fourth, fifth, sixth, 0)

    constructor(
        first: ScanState,
        second: StateHolder,
        third: CaptureHandler,
        fifth: ComposeModifier,
        fourth: ComposableFn,
        sixth: Int,
    ) : this(first, second, third, fourth, fifth, sixth, 1)

    /**
     * Case 2 constructor; the () -> Unit goes into slot third and the ComposableFn into slot
     * fourth, which are the slots ComposableFunctions.render is given in that order.
     */
    constructor(
        first: FormBlock,
        second: FormConfig,
        fifth: ComposeModifier,
        third: () -> Unit,
        fourth: ComposableFn,
        sixth: Int,
    ) : this(first, second, third, fourth, fifth, sixth, 2)

    /**
     * Generic constructor that takes the case number; fourth must be a Function, and callers pass
     * the modifier second even though it is stored in slot fifth.
     */
    constructor(
        first: Any?,
        fifth: ComposeModifier,
        second: Any?,
        third: Any?,
        fourth: Function<*>,
        sixth: Int,
        type: Int,
    ) : this(first, second, third, fourth, fifth, sixth, type)

    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is set before the stored flags go through updateChangedFlags; for example, a
        // stored 6 becomes 7, and updateChangedFlags(7) is what the callee receives.
        val updated = ComposerUtils.updateChangedFlags(sixth or 1)
        // Every branch casts slots to its callee's parameter types, so a slot holding another type
        // throws ClassCastException only when the lambda is invoked, not when it is built.
        when (type) {
            0 -> {
                DropdownMenus.collectAndRenderElements(
                    first as ComputedStateFlow,
                    third as MutableStateFlow<*>,
                    fourth as StateFlow<*>,
                    second as ComputedStateFlow,
                    fifth as ComposeModifier,
                    composer,
                    updated
                )
            }

            1 -> {
                RowRenderer.render(
                    first as ScanState,
                    second as StateHolder,
                    third as CaptureHandler,
                    fifth as ComposeModifier,
                    fourth as ComposableFn,
                    composer,
                    updated
                )
            }

            2 -> {
                ComposableFunctions.render(
                    first as FormBlock,
                    second as FormConfig,
                    fifth as ComposeModifier,
                    third as () -> Unit,
                    fourth as ComposableFn,
                    composer,
                    updated
                )
            }

            // Case 3 keeps the composable itself in slot first and calls it with the other four
            // slots as its arguments.
            3 -> {
                // Unlike the other branches, bit 0 is set after updateChangedFlags: a stored 6
                // gives updateChangedFlags(6) or 1 rather than updateChangedFlags(7).
                val updated2 = ComposerUtils.updateChangedFlags(sixth) or 1
                (first as ComposableFn).render(
                    second,
                    third,
                    fourth,
                    fifth,
                    composer,
                    updated2
                )
            }

            // Case 4 reads slot fifth as the modifier and passes it second, ahead of the three
            // function slots.
            4 -> {
                ChoiceRenderer.render(
                    first as PaymentEvent,
                    fifth as ComposeModifier,
                    second as (Any?) -> Any?,
                    third as (Any?) -> Any?,
                    fourth as (Any?) -> Any?,
                    composer,
                    updated
                )
            }

            5 -> {
                Dp.render(
                    first as PaymentDataStore,
                    second as PaymentState,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    fifth as ComposeModifier,
                    composer,
                    updated
                )
            }

            // Case 6 expects two ApiRequest values, in slots third and fourth, and a
            // ProctoringRuleSource rather than a modifier in slot fifth.
            6 -> {
                EventMapUtils.render(
                    first as Shape,
                    second as ErrorCodeException,
                    third as ApiRequest,
                    fourth as ApiRequest,
                    fifth as ProctoringRuleSource,
                    composer,
                    updated
                )
            }

            // Case 7 takes a String from slot third and passes the modifier second in the call.
            7 -> {
                DropdownMenus.crossfadeWithLabel(
                    first as FormFieldModel,
                    fifth as ComposeModifier,
                    second as StateModel,
                    third as String,
                    fourth as ComposableFn,
                    composer,
                    updated
                )
            }

            else -> {
                // Case 8 and any number outside 0 to 7 land here, so an unexpected case number
                // still calls animatedContentSwitch and fails on the casts unless the slots hold
                // these types.
                DropdownMenus.animatedContentSwitch(
                    first as StateEntry,
                    fifth as ComposeModifier,
                    second as StateModel,
                    third as (Any?) -> Any?,
                    fourth as ComposableFn,
                    composer,
                    updated
                )
            }
        }
    }
}

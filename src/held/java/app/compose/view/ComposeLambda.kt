/*
 * Runs one of several behaviours chosen by caseId, with first, second and third holding the values
 * each behaviour casts to its own types. In every case except 6, p1 is the ComposerImpl and p2 an
 * integer flag set, and the body either emits UI or skips to the group end. Case 6 instead merges
 * a key and a list of field entries into a FieldValues form and reports whether the form still
 * matches its initial values. invoke returns Unit except when case 6 runs without a controller,
 * where it returns null.
 */
package app.compose.view

import address.AddressScreenLambda
import androidx.compose.ui.platform.AndroidComposeView
import bottomsheet.BottomSheets
import cardform.CardFormState
import cards.CardCallbacks
import cards.CardDetails
import cards.CardEditState
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import composable.ComposableLambda
import composable.ComposableLambdas
import drawing.BorderDrawLambda
import fields.FieldController
import fields.FieldIdentifier
import fields.FieldValues
import fields.TextFieldStyles
import formvalues.FieldEntry
import foundation.AnimatedContentLambda
import foundation.CardIconLambda
import foundation.ScrollState
import geometry.Size
import graphics.Color
import helpers.ComposeHelpers
import icons.IconLambda
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.ColumnScopeImpl
import layouts.IntrinsicSize
import layouts.PaddingValues
import material.BorderDefaults
import material.ContentLocals
import material.MenuDefaults
import material.PaddedContentLambda
import material.SlotLambda
import material.Slots
import material.TextFields
import measure.Layouts
import navigation.NavHostController
import runtime.Composables
import runtime.ComposerImpl
import runtime.MutableState
import runtime.SkippableUpdater
import scroll.ScrollModifiers
import sheetstate.SheetState
import tooling.ComposableInvoker
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import uinode.UiNodeOps
import java.util.Arrays
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * The three captured values have no fixed type; each case casts them, so a caseId paired with
 * values of other types fails with ClassCastException when invoked.
 */
class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Any caseId outside 0 to 8 runs the final else branch, so caseId 9 and caseId -1 both build
     * the animated card content.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModifier = EmptyModifier
        var result: Unit? = Unit
        when (caseId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // The body is skipped only when p2 masked with 0xb equals 2 and the composer is
                // skipping. Example: p2 = 6 gives 6 and 0xb = 2, so a skipping composer jumps to
                // the group end; p2 = 4 gives 0, so the body runs even while skipping.
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    val view = first as AndroidComposeView
                    val content = third as ComposableLambda
                    AndroidCompositionLocals.provide(view, second as ViewUriHandler, content, composer, 72)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    // Builds a column node on the empty modifier with top arrangement and start
                    // alignment. The two replaceable groups, the reusable node and the
                    // materializer step opened here are closed by the four endGroup calls at the
                    // end, so adding or removing a start needs a matching end or the composer's
                    // group nesting breaks.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = UiNodeOps.nodeFactory
                    val materializer = Layouts.materializerOf(emptyModifier)
                    composer.startReusableNode()
                    // A new node is created from the factory only while inserting; on
                    // recomposition the existing node is reused and only its values are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.setNodeValue(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    Composables.setNodeValue(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    // The key hash is rewritten only on insertion or when the remembered value
                    // differs, so a recomposition with an unchanged hash skips the update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.applyMaterializer(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // Each slot is wrapped only when its lambda is non-null; a null title or text
                    // passes null through to Slots.layout, which then gets no lambda for that
                    // slot.
                    val title = first as Function2<Any?, Any?, Any?>?
                    val titleSlot = if (title != null) ComposableLambdas.composableLambda(composer, 620104160, SlotLambda(title, 1)) else null
                    val text = second as Function2<Any?, Any?, Any?>?
                    Slots.layout(
                        titleSlot,
                        if (text != null) ComposableLambdas.composableLambda(composer, 1965858367, SlotLambda(text, 3)) else null,
                        composer, 6
                    )
                    (third as ComposableLambda).invoke(composer, 0)
                    composer.endGroup(false)
                    composer.endGroup(true)
                    composer.endGroup(false)
                    composer.endGroup(false)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    // Reads the current colour from the state in first and provides it as the
                    // local content colour, so the padded content built from second and third sees
                    // that colour.
                    Composables.provideLocal(
                        ContentLocals.localContentColor.provides((first as MutableState).value as Color),
                        ComposableLambdas.composableLambda(
                            composer, -1699085201,
                            PaddedContentLambda(second as PaddingValues, third as Function3<Any?, Any?, Any?, Any?>, 1)
                        ), composer, 48
                    )
                } else composer.skipToGroupEnd()
            }
            3 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    val verticalPadding = MenuDefaults.verticalPadding
                    // The modifier chain starts from first, passes the menu vertical padding and
                    // then IntrinsicSize.Max through the layout helpers, and applies vertical
                    // scrolling last with the ScrollState in second.
                    val modifier = ScrollModifiers.verticalScroll(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.a_2.m(first as Modifier, 0.0f, verticalPadding, 1),
                            IntrinsicSize.Max
                        ), second as ScrollState
                    )
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = UiNodeOps.nodeFactory
                    val materializer = Layouts.materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.setNodeValue(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    Composables.setNodeValue(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.applyMaterializer(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    (third as ComposableLambda).invoke(ColumnScopeImpl, composer, 6)
                    // Closes the groups and node opened above; the flags passed must stay in step
                    // with the order those were started.
                    ComposeHelpers.endGroups(composer, false, true, false, false)
                } else composer.skipToGroupEnd()
            }
            4 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    // Starts from the empty modifier passed with the string "border", then adds a
                    // draw step built from the packed size in first's state and the padding values
                    // in second.
                    val modifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "border")
                    val size = ((first as MutableState).value as Size).packedValue
                    val borderWidth = BorderDefaults.thickness
                    val bordered = androidx.compose.ui.draw.a_2.c(modifier, BorderDrawLambda(size, second as PaddingValues, 2))
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, true, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = UiNodeOps.nodeFactory
                    val materializer = Layouts.materializerOf(bordered)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.setNodeValue(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    Composables.setNodeValue(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.applyMaterializer(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // An extra replaceable group wraps the optional content, which is why this
                    // case ends one group more than case 3.
                    composer.startReplaceableGroup(1661575907)
                    // When third is null the box is still emitted, only empty.
                    val content = third as Function2<Any?, Any?, Any?>?
                    content?.invoke(composer, 0)
                    ComposeHelpers.endGroups(composer, false, false, true, false)
                    composer.endGroup(false)
                } else composer.skipToGroupEnd()
            }
            5 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    val args = Arrays.copyOf(third as Array<Any?>, 0)
                    ComposableInvoker.invokeComposable(first as String, second as String, composer, args)
                } else composer.skipToGroupEnd()
            }
            6 -> {
                val key = p1 as String?
                val entries = p2 as List<*>
                // Case 6 does not compose: p1 is a nullable key and p2 a list of pairs. The key is
                // stored under the primary key only when non-null, so a null key leaves any
                // earlier value in place.
                val form = first as FieldValues
                if (key != null) {
                    form.rawValues[FieldIdentifier.primaryKey] = key
                }
                // Each pair's first becomes a key and its FieldEntry value the stored value,
                // overwriting existing keys; when the list repeats a key, associate keeps the last
                // pair.
                form.rawValues.putAll((entries as Iterable<Pair<*, *>>).associate { it.first to (it.second as FieldEntry).value })
                // True when every value still equals its initial one (missing initial values count as "").
                val matches = form.rawValues.all { entry ->
                    ((third as Map<*, *>?)?.get(entry.key) as String? ?: "") == entry.value
                }
                // Example: raw values {a to "x", b to ""} against initial values {a to "x"} give
                // true, since b falls back to ""; a raw map with no entries also gives true.
                form.matchesInitialValues = matches
                val controller = second as FieldController?
                if (controller != null) {
                    // The controller receives the result as the string "true" or "false" under its
                    // own key; without a controller nothing is reported and invoke returns null.
                    controller.update(mapOf(controller.key to matches.toString()))
                } else {
                    result = null
                }
            }
            7 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    // Shows a bottom sheet driven by the SheetState in first, whose dismiss
                    // callback comes from the activity in second and whose address-screen content
                    // uses that activity and the NavHostController in third.
                    val activity = second as AddressElementActivity
                    val dismiss: () -> Unit = AddressElementActivity.e(activity).a::dismiss
                    val content = ComposableLambdas.composableLambda(
                        composer, -665209427,
                        AddressScreenLambda(third as NavHostController, activity, 1)
                    )
                    BottomSheets.show(first as SheetState, null, dismiss, content, composer, 3080)
                } else composer.skipToGroupEnd()
            }
            8 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    // Renders a card text field whose text comes from passing a masking prefix and
                    // the card's last digits to a helper, with no-op callbacks, a leading icon
                    // using the modifier in second and a trailing card icon built from the card
                    // and third.
                    val colors = TextFieldStyles.colors(false, composer)
                    val modifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
                    val card = first as CardDetails
                    TextFields.textField(
                        com.google.android.gms.internal.mlkit_common.a_2.q("•••• •••• •••• ", card.lastDigits),
                        CardCallbacks.noOp, modifier, false, false, null,
                        ComposableLambdas.composableLambda(composer, 1623512054, IconLambda(second as Modifier, 1)), null, null,
                        ComposableLambdas.composableLambda(composer, 1857875321, CardIconLambda(card, third, 28)),
                        false, null, null, null, false, 0, 0,
                        null, null, colors, composer, 806882736, 0, 523696
                    )
                } else composer.skipToGroupEnd()
            }
            else -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb).let { it != 2 || !composer.skipping }) {
                    // Animated content toggled by the Boolean in first's state, showing card
                    // content built from the form state in second and the edit state in third.
                    androidx.compose.animation.a_2.c(
                        (first as MutableState).value as Boolean, null, null, null, null,
                        ComposableLambdas.composableLambda(
                            composer, -1956561375,
                            AnimatedContentLambda(second as CardFormState, third as CardEditState, 7)
                        ), composer, 196608, 30
                    )
                } else composer.skipToGroupEnd()
            }
        }
        return result
    }
}

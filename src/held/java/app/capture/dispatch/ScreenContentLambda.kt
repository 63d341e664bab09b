/*
 * Builds the content of several Compose screens, modifiers and a layout step from one
 * three-argument lambda class, where the opcode given at construction picks the body and the two
 * captured values feed it. Each composable body works by hand on the ComposerState: it opens
 * groups, reads or stores remembered slots checked against Slots.EMPTY, and closes every group it
 * opened in reverse order. Opcodes 0 to 2 return modifiers, 3 to 9 emit content or set a span and
 * return Unit, and every other opcode, including the 10 set by the secondary constructor, measures
 * and places one child. The captured values are cast per opcode, so a mismatched pair fails with
 * ClassCastException only when invoked.
 */
package app.capture.dispatch

import address.AddressFormState
import address.AddressScreenArgs
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import animation.AnimatedValue
import animation.AnimatedValues
import animation.Easings
import animation.TransitionHolder
import animation.TweenAnimation
import callbacks.CallbackLambda
import components.ClickLambda
import components.ScreenActions
import content.ValueHolder
import display.MethodDisplay
import drawing.PainterSource
import events.ClickHandler
import font.FontResolver
import font.FontWeightValue
import font.ResolvedFont
import forms.AddressForms
import geometry.OffsetValue
import gestures.PressGestureBlock
import graphics.Colors
import graphics.Shapes
import icons.IconSpec
import images.ImageViews
import interaction.MutableInteractions
import java.util.ArrayList
import layout.BoxPolicies
import layout.ColumnContext
import app.ui.layout.PlaceLambda
import layout.RowContext
import magnifier.AnimatedValueReader
import magnifier.MagnifierAnimationEffect
import magnifier.MagnifierDefaults
import maps.EmptyMaps
import material.ColorPalette
import material.FadeEffect
import material.FadeTarget
import material.Palettes
import material.ScaleEffect
import material.SemanticsBlock
import measure.Materializer
import measure.MeasureContext
import measure.MeasureTarget
import node.NodeOps
import overlay.OverlayState
import paragraph.ParagraphIntrinsics
import payments.SavedMethod
import rows.MethodRows
import runtime.ComposerState
import runtime.Effects
import runtime.MutableValue
import runtime.NodeUpdater
import runtime.ReadableState
import runtime.ScopeHolder
import runtime.SlotMarker
import runtime.Slots
import runtime.States
import screen.ScreenState
import semantics.Semantics
import shared.CommonFunctions
import sizes.SizePacking
import spans.FontSpan
import strings.TextResources
import text.TextSpanStyle
import tracking.TypefaceTracker
import transitions.ComposerOutlines
import transitions.VisibilityScope
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import units.ConstraintsValue
import units.DpValue

// Three-argument lambda whose body is selected by opcode.
class ScreenContentLambda(
    val local1: Any?,
    val local2: Any?,
    val opcode: Int
) : kotlin.jvm.internal.s_2<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on opcode; any value not matched below, including 10, falls to the
     * measure-and-place branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (opcode) {
        0 -> {
            val modifier = p1 as UiModifier
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            composer.startGroup(-353972293)
            // A null captured indication falls back to DefaultIndication.INSTANCE before an
            // instance is remembered for the interaction source.
            val animSpec = (local1 as IndicationSource?)
                ?: DefaultIndication.INSTANCE
            val content = local2 as MutableInteractions
            val transition = animSpec.rememberInstance(content, composer)
            composer.startGroup(1157296644)
            // The IndicationModifier is rebuilt only when the remembered transition instance
            // differs from the last composition or the slot is still empty; otherwise the stored
            // one is returned.
            val changed = composer.changed(transition)
            val value = composer.rememberedValue()
            if (changed || value === Slots.EMPTY) {
                val newValue = IndicationModifier(transition)
                composer.updateRememberedValue(newValue)
                // Both branches close the inner remember group and then the outer group opened
                // above, so the group stack stays balanced whichever path runs.
                composer.endGroup(false)
                composer.endGroup(false)
                newValue
            } else {
                composer.endGroup(false)
                composer.endGroup(false)
                value as IndicationModifier
            }
        }
        1 -> {
            val modifier = p1 as UiModifier
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            composer.startGroup(-102778667)
            composer.startGroup(773894976)
            composer.startGroup(-492369756)
            // Stores the coroutine scope once per slot so that later compositions reuse the same
            // scope for the press gesture block.
            var holder = composer.rememberedValue()
            if (holder === Slots.EMPTY) {
                val scope = Effects.createScope(composer)
                holder = ScopeHolder(scope)
                composer.updateRememberedValue(holder)
            }
            composer.endGroup(false)
            val scope = (holder as ScopeHolder).scope
            // restoreState closes the current replace group, opens a new one with the same key and
            // returns its slot, which holds the shared press state created below on first entry.
            var stateRef = MiscHelpers.restoreState(-492369756, composer, false)
            if (stateRef === Slots.EMPTY) {
                stateRef = States.mutableState(null, SlotMarker.structuralPolicy)
                composer.updateRememberedValue(stateRef)
            }
            composer.endGroup(false)
            val ref = stateRef as MutableValue
            val key = States.rememberUpdated(local1 as ClickHandler, composer)
            composer.startGroup(-585649902)
            // Uses a non-short-circuit or so that both changed() calls run each time and record
            // their slots, keeping the slot layout the same across compositions.
            val key1 = composer.changed(ref) or composer.changed(local2 as MutableInteractions)
            val value = composer.rememberedValue()
            if (key1 || value === Slots.EMPTY) {
                // The remembered listener is rebuilt when the state holder or the interaction
                // source changes; either way it goes to a disposable effect keyed on the
                // interaction source.
                val newValue = InteractionLambda(ref, local2 as MutableInteractions, 19)
                composer.updateRememberedValue(newValue)
                val lambdaVal = newValue as Function1<*, *>
                composer.endGroup(false)
                Effects.disposableEffect(local2 as MutableInteractions, lambdaVal, composer)
                // The pointer input element is built fresh each composition with the current
                // scope, press state and updated click handler.
                val result = SuspendPointerInputElement(
                    local2 as MutableInteractions,
                    null,
                    PressGestureBlock(scope, ref, local2 as MutableInteractions, key, null),
                    6
                )
                composer.endGroup(false)
                result
            } else {
                val lambdaVal = value as Function1<*, *>
                composer.endGroup(false)
                Effects.disposableEffect(local2 as MutableInteractions, lambdaVal, composer)
                val result = SuspendPointerInputElement(
                    local2 as MutableInteractions,
                    null,
                    PressGestureBlock(scope, ref, local2 as MutableInteractions, key, null),
                    6
                )
                composer.endGroup(false)
                result
            }
        }
        2 -> {
            val modifier = p1 as UiModifier
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            composer.startGroup(759876635)
            composer.startGroup(-1589795249)
            composer.startGroup(-492369756)
            var source = composer.rememberedValue()
            if (source === Slots.EMPTY) {
                // The derived state is created once from the captured calculation and is never
                // rebuilt, even if a different calculation is captured later.
                source = States.derived(local1 as DerivedCalculation)
                composer.updateRememberedValue(source)
            }
            composer.endGroup(false)
            val ref = source as ReadableState
            composer.startGroup(-492369756)
            var animHolder = composer.rememberedValue()
            if (animHolder === Slots.EMPTY) {
                // Starts the animated offset at the derived state's current packed value, so the
                // first frame shows no jump; the magnifier defaults supply the converter and
                // visibility threshold.
                val trans = AnimatedValue(
                    OffsetValue((ref.value as OffsetValue).packed),
                    MagnifierDefaults.offsetConverter,
                    OffsetValue(MagnifierDefaults.visibilityThreshold),
                    8
                )
                composer.updateRememberedValue(trans)
                animHolder = trans
            }
            composer.endGroup(false)
            val trans = animHolder as AnimatedValue
            // Keyed on Unit, so the effect that drives the animation toward the derived target is
            // launched once and lives while this call stays in the composition.
            Effects.launchedEffect(composer, Unit, MagnifierAnimationEffect(ref, trans, null))
            val fraction = trans.state
            composer.endGroup(false)
            composer.startGroup(1714568984)
            val key = composer.changed(fraction)
            val value = composer.rememberedValue()
            // A fresh AnimatedValueReader is made only when the animation state object changes;
            // otherwise the remembered one is reused and passed to the captured modifier factory.
            if (key || value === Slots.EMPTY) {
                val newValue = AnimatedValueReader(0, fraction)
                composer.updateRememberedValue(newValue)
                composer.endGroup(false)
                val result = (local2 as Function1<Any?, Any?>).invoke(newValue) as UiModifier
                composer.endGroup(false)
                result
            } else {
                val function = value as Function0<*>
                composer.endGroup(false)
                val result = (local2 as Function1<Any?, Any?>).invoke(function) as UiModifier
                composer.endGroup(false)
                result
            }
        }
        3 -> {
            val lambda = p1 as Function2<Any?, Any?, Any?>
            val composer = p2 as ComposerState
            var flags = (p3 as Number).toInt()
            // When the low change bits for the content lambda are unset, they are filled from
            // changedInstance: 4 if it changed, 2 if not.
            if ((flags and 0xE) == 0) flags = flags or (if (composer.changedInstance(lambda)) 4 else 2)
            // The body is skipped only when the masked flags equal 18 and the composer is
            // skipping; for example flags 18 while skipping jumps to the group end.
            if ((flags and 0x5B) != 18 || !composer.isSkipping()) {
                val animDisabled = kotlin.jvm.internal.q_2.a(null as Any?, null as Any?)
                // animDisabled picks 150 ms against 75 ms for both the fade and scale tweens.
                val duration = if (animDisabled) 150 else 75
                val staggerDelay = if (animDisabled) {
                    val list = local1 as ArrayList<*>
                    val size = list.size
                    val list2 = ArrayList<Any?>(size)
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next != null) list2.add(next)
                    }
                    // Counts the non-null items in the captured list: exactly one gives no delay,
                    // any other count gives 75 ms; for [a, null, b] the count is 2, so the delay
                    // is 75.
                    if (list2.size != 1) 75 else 0
                } else 0
                val spec = TweenAnimation(duration, staggerDelay, Easings.fadeEasing)
                val boolFlag = local2 as FadeTarget
                val density = CallbackLambda(boolFlag, 16)
                var valState = ComposerOutlines.startAndRemember(composer, 1016418159, -492369756)
                if (valState === Slots.EMPTY) {
                    // The fade value starts at 0 when animDisabled is true and at 1 otherwise; it
                    // is remembered once, and the launched effect keyed on animDisabled restarts
                    // when that flag changes.
                    valState = AnimatedValues.of(if (animDisabled) 0f else 1f)
                    composer.updateRememberedValue(valState)
                }
                composer.endGroup(false)
                val valueState = valState as AnimatedValue
                Effects.launchedEffect(composer, animDisabled,
                    FadeEffect(valueState, animDisabled, spec, density, null))
                val content = valueState.state
                composer.endGroup(false)
                val spec1 = TweenAnimation(duration, staggerDelay, Easings.scaleEasing)
                composer.startGroup(2003504988)
                composer.startGroup(-492369756)
                var valState1 = composer.rememberedValue()
                if (valState1 === Slots.EMPTY) {
                    // The scale value starts at 0.8 or 1 by the same flag, so the content grows
                    // from 80 percent while it fades in.
                    valState1 = AnimatedValues.of(if (animDisabled) 0.8f else 1f)
                    composer.updateRememberedValue(valState1)
                }
                composer.endGroup(false)
                val valueState2 = valState1 as AnimatedValue
                Effects.launchedEffect(composer, animDisabled,
                    ScaleEffect(valueState2, animDisabled, spec1, null))
                val contentAlpha = valueState2.state
                composer.endGroup(false)
                // Each state is read here during composition, so the scale value feeds the first
                // two arguments and the fade value the third; reading them recomposes this body on
                // every animation frame.
                val alphaModifier = Semantics.withSemantics(
                    androidx.compose.ui.graphics.a_2.b(
                        EmptyModifier.INSTANCE,
                        (contentAlpha.valueState.value as Number).toFloat(),
                        (contentAlpha.valueState.value as Number).toFloat(),
                        (content.valueState.value as Number).toFloat(),
                        0f, 0f, null, false, 131064
                    ),
                    false,
                    SemanticsBlock(1, 9)
                )
                composer.startGroup(733328855)
                val align = Alignments.topStart
                // Emits a layout node with top-start alignment and the composer's local values,
                // then runs the captured content inside it.
                val mEasing = BoxPolicies.rememberPolicy(align, false, composer)
                composer.startGroup(-1323940314)
                val density2 = composer.compoundKeyHash
                val layout = composer.currentLocals()
                val factory3 = NodeOps.factory
                val cst = Materializer.materialize(alphaModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory3) else composer.useNode()
                States.setNodeValue(composer, mEasing, NodeOps.setPolicy)
                States.setNodeValue(composer, layout, NodeOps.setLocals)
                val set = NodeOps.setKeyHash
                // The compound key hash is written only when the node is new or the stored hash
                // differs, which avoids an update on every recomposition.
                if (composer.inserting || !kotlin.jvm.internal.q_2.a(composer.rememberedValue(), density2)) {
                    ComposerOutlines.updateCompoundKey(density2, composer, density2, set)
                }
                ComposerOutlines.materializeAndStart(0, cst, NodeUpdater(composer), composer, 2058660585)
                // Passes only the low change bits for the lambda parameter to the content.
                lambda.invoke(composer, flags and 14)
                // These four closing calls must balance the groups and node opened above, in
                // reverse order; dropping or reordering one would corrupt the slot table.
                composer.endGroup(false)
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
                Unit
            } else {
                composer.skipToGroupEnd()
                Unit
            }
        }
        4 -> {
            val p1Span = p1 as TextSpanStyle
            val p2Val = (p2 as Number).toInt()
            val p3Val = (p3 as Number).toInt()
            val font = p1Span.fontFamily
            // Missing span attributes fall back to normal weight, style value 0 and synthesis
            // value 1 before the font is resolved.
            val style = p1Span.fontWeight ?: FontWeightValue.NORMAL
            val weight = p1Span.fontStyle?.let { it.value } ?: 0
            val variation = p1Span.fontSynthesis?.let { it.value } ?: 1
            val toolkit = (local2 as ValueHolder).value as ParagraphIntrinsics
            val variationResult = (toolkit.fontResolver as FontResolver).resolve(font, style, weight, variation)
            // An already resolved font yields its typeface directly; any other result is wrapped
            // in a TypefaceTracker that links to the previous tracker and replaces it on the
            // intrinsics, so the chain grows by one per unresolved span.
            val typeface = if (variationResult is ResolvedFont) {
                val realTypeface: Any? = variationResult.value
                realTypeface as Typeface
            } else {
                val previous = toolkit.typefaceTracker
                val tracker = TypefaceTracker(variationResult, previous)
                toolkit.typefaceTracker = tracker
                val resolved = tracker.resolved
                resolved as Typeface
            }
            // The span covers characters from p2Val up to p3Val; flag 33 is
            // Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered.
            val isEmoji = FontSpan(typeface, 1)
            (local1 as Spannable).setSpan(isEmoji, p2Val, p3Val, 33)
            Unit
        }
        5 -> {
            val scope = p1 as ColumnContext
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            // The address form is emitted unless the masked flags equal 16 while the composer is
            // skipping.
            if ((flags and 0x51) != 16 || !composer.isSkipping()) {
                val context = local1 as AddressFormState
                val args = local2 as AddressScreenArgs
                AddressForms.addressForm(
                    context.elements,
                    args.formConfig,
                    context.valuesFlow,
                    context.settings,
                    null,
                    composer,
                    4680
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        6 -> {
            val label = p1 as String
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            if ((flags and 0x51) != 16 || !composer.isSkipping()) {
                val layoutModifier = EmptyModifier.INSTANCE
                val fillHeight = androidx.compose.foundation.layout.c_2.d(layoutModifier, 1f)
                val fillWidth = androidx.compose.foundation.layout.c_2.c(fillHeight, 1f)
                val ctx = local1 as IconSpec
                // The image label is resolved from the icon's resource in composition, and the
                // tint also comes from the captured icon spec.
                val key = TextResources.resolve(ctx.label, composer)
                ImageViews.image(
                    local2 as PainterSource,
                    key,
                    fillWidth,
                    null,
                    null,
                    0f,
                    ctx.tint,
                    composer,
                    392,
                    56
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val scope = p1 as VisibilityScope
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            // Runs without a skip check, so the screen content is emitted on every invocation.
            CommonFunctions.screenContent(
                local1 as ScreenState,
                local2 as ScreenActions,
                null,
                composer,
                8
            )
            Unit
        }
        8 -> {
            val scope = p1 as VisibilityScope
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            val align = Alignments.center
            // Reads the dp value from the captured mutable state during composition, so a change
            // to it recomposes this overlay box.
            val fillWidth = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.c_2.h(((local1 as MutableValue).value as DpValue).value),
                1f
            )
            // The background is the palette's background colour at 0.9 alpha, drawn as a
            // rectangle.
            val baseShape = androidx.compose.foundation.a_2.b(
                fillWidth,
                Colors.withAlpha(
                    0.9f,
                    (composer.consume(Palettes.LOCAL) as ColorPalette).background()
                ),
                Shapes.RECTANGLE
            )
            composer.startGroup(733328855)
            val mEasing = BoxPolicies.rememberPolicy(align, false, composer)
            composer.startGroup(-1323940314)
            val density = composer.compoundKeyHash
            val layout = composer.currentLocals()
            val factory2 = NodeOps.factory
            val cst = Materializer.materialize(baseShape)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory2) else composer.useNode()
            States.setNodeValue(composer, mEasing, NodeOps.setPolicy)
            States.setNodeValue(composer, layout, NodeOps.setLocals)
            val set = NodeOps.setKeyHash
            if (composer.inserting || !kotlin.jvm.internal.q_2.a(composer.rememberedValue(), density)) {
                ComposerOutlines.updateCompoundKey(density, composer, density, set)
            }
            ComposerOutlines.materializeAndStart(0, cst, NodeUpdater(composer), composer, 2058660585)
            // The overlay content reads the second captured state, so a change to the overlay
            // state also recomposes this box.
            CommonFunctions.overlayContent((local2 as MutableValue).value as OverlayState, composer, 6)
            composer.endGroup(false)
            composer.endGroup(true)
            composer.endGroup(false)
            composer.endGroup(false)
            Unit
        }
        9 -> {
            val scope = p1 as RowContext
            val composer = p2 as ComposerState
            val flags = (p3 as Number).toInt()
            if ((flags and 0x51) != 16 || !composer.isSkipping()) {
                val message = local2 as SavedMethod
                // Wraps the saved method in a click lambda so that a click on the row label acts
                // on that method.
                val inner = ClickLambda(message, 2)
                MethodRows.label(local1 as MethodDisplay, inner, composer, 8)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val intrinsicScope = p1 as MeasureContext
            val measurable = p2 as MeasureTarget
            val constraints = p3 as ConstraintsValue
            val availableWidth = constraints.packed
            // The child is measured with the incoming packed constraints unchanged.
            val size = measurable.measure(availableWidth)
            // During lookahead the size collapses to zero unless the predicate accepts the current state.
            val width = if (intrinsicScope.isLookahead()) {
                val state = local2 as TransitionHolder
                val predicate = local1 as Function1<Any?, Boolean>
                val flag = predicate.invoke(state.currentState.value) as Boolean
                // In lookahead a predicate that returns false gives 0L, so the layout reports 0 by
                // 0 while the child keeps its measured size.
                val d = flag.let { if (it) SizePacking.pack(size.width, size.height) else 0L }
                d
            } else {
                SizePacking.pack(size.width, size.height)
            }
            // The high 32 bits give the reported width and the low 32 bits the height; 0L gives a
            // 0 by 0 layout.
            val deltaX = (width shr 32).toInt()
            val deltaY = (width and 0xFFFFFFFFL).toInt()
            val layoutResult = PlaceLambda(size, 14)
            intrinsicScope.layout(deltaX, deltaY, EmptyMaps.INSTANCE, layoutResult)
        }
    }

    /**
     * Builds the measure-and-place variant, with the predicate as the first captured value and the
     * transition holder as the second, matching the casts in the default branch.
     */
    constructor(function: Function1<*, *>, transitionState: TransitionHolder) :
        this(function as kotlin.jvm.internal.s_2<*>, transitionState, 10)
}

/*
 * Dispatches one two-argument call to one of thirty behaviours chosen by the kind passed at
 * construction, with receiver and captured supplying the objects that behaviour needs. Most
 * branches treat p1 as a Composer and p2 as its changed flags, and they emit or wrap composable
 * content for sheets, dialogs, popups, navigation destinations, lazy items, form labels and top
 * bars. The other branches handle drag and scroll floats, pointer input, subcompose measuring and
 * pushing field values into form elements. Kind 4 creates a kind-3 instance to run content during
 * measuring. Every branch casts its inputs, so a kind paired with the wrong receiver or captured
 * object fails with a ClassCastException.
 */
package app.capture.dispatch

import android.os.Build
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.window.PopupLayout
import buttons.DialogButtons
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import common.CommonStrings
import composeutils.ComposeUtils
import cvc.CvcArgs
import cvc.CvcViewModel
import dialog.ButtonTextLambda
import dialog.DismissAction
import effects.ConditionalEffect
import elements.FieldIdentifier
import elements.FieldValuesController
import elements.FormElement
import elements.FormElementHolder
import elements.LabelSpec
import focus.FocusHandle
import forms.FormStrings
import functions.MethodReference
import geometry.Offset
import helpers.AnimatedScope
import helpers.ComposeCalls
import input.PointerChange
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import labels.FieldLabel
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.BoxLayouts
import layout.ConstraintsScope
import layout.ForwardingLambda
import layout.LayoutDefaults
import layout.PopupPositioner
import layout.PositionerLambda
import lazycontent.ItemContents
import lazyitems.LazyItemProvider
import lazylayout.CachedItemContent
import lazylayout.ItemContentFactory
import lazylayout.LazyMeasureScope
import lazylayout.LazySaveableStateHolder
import material.ContentLambda
import material.DragHolder
import material.SlotScopeContainer
import material.SlotScopeHolder
import material.StateContentLambda
import material.StyleProviders
import material.TextStyles
import measure.LayoutModifiers
import measure.MeasurePolicy
import measure.MeasureResult
import measure.SubcomposeScope
import navcompose.ComposableDestination
import navcompose.DialogDestination
import navigation.BackStackEntry
import node.NodeSetters
import overlay.OffsetHolder
import overlay.OverlayContent
import overlay.OverlaySemantics
import overlay.OverlayState
import paymentsheet.PaymentSheetDrawables
import paymentsheet.PaymentSheetStrings
import platform.PlatformConstants
import platform.TestTags
import platformui.PlatformModifiers
import popup.PopupMeasurePolicy
import popup.PopupPositionLambda
import popup.PopupSemantics
import rules.EditRules
import runtime.Composer
import runtime.ComposerCompanion
import runtime.Effects
import runtime.FloatState
import runtime.MutableState
import runtime.SkippableUpdater
import runtime.Updater
import saveable.SaveableStates
import screens.ManageScreen
import screens.Screen
import screens.SelectScreen
import scroll.ScrollScope
import semantics.SemanticsModifiers
import sheet.EditFormState
import sheet.SheetViewModel
import sheet.SheetViewState
import sheetactions.ClickLambda
import sheetactions.FormDefaults
import sheetui.SheetScreen
import tooling.ComposableInvoker
import topbar.SheetUiState
import topbar.TopBarState
import topbars.TopBars
import ui.Alignments
import ui.ModifierCompanion
import uicore.CoreStrings
import unit.Constraints
import velocity.VelocityTracker
import velocity.VelocityTracking
import viewmodels.ScreenInteractor
import wrappers.ContentWrappers

/**
 * Composable lambda wrapper shared across multiple surfaces, selected by [kind]: invoke(p1, p2).
 */
class SheetContentLambda(
    val receiver: Any?,
    val captured: Any?,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Any kind without its own branch, negatives included, falls into the final else branch. The
     * result is Unit in most branches, but kind 0 returns true, kinds 4 and 6 return a measure
     * result, and kind 20 returns Unit or null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
            0 -> {
                val v = (p1 as Number).toFloat()
                val v0 = (p2 as Number).toFloat()
                val state = captured as DragState
                // The block receives the second float before the first, so the argument order
                // differs from the order in which invoke receives them.
                val block = DragLaunchBlock(state, v0, v, null)
                val scope = receiver as CoroutineScope
                // The coroutine is launched on the receiver's scope and not awaited, so true is
                // returned before the block has run.
                scope.launch(block = block as suspend CoroutineScope.() -> Unit)
                true
            }

            1 -> {
                val change = p1 as PointerChange
                // The offset is kept as its packed Long and written into the captured LongRef
                // unchanged, so whoever holds that ref sees the latest position without unpacking.
                val position = (p2 as Offset).packedValue
                // The velocity tracker has to see the change before it is consumed.
                VelocityTracking.addChange(receiver as VelocityTracker, change)
                change.consume()
                (captured as Ref.LongRef).element = position
                Unit
            }

            2 -> {
                // Only the first float is used. The second is converted and then discarded.
                val v = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val rawOffset = receiver as Ref.FloatRef
                val oldValue = rawOffset.element
                val prevScroll = captured as ScrollScope
                // Only the gap between the target and the amount already applied is requested, and
                // the ref grows by whatever scrollBy reports back. For example, with 10 applied
                // and a target of 25, scrollBy(15) is asked; if it takes all 15 the ref becomes
                // 25, but if it takes only 5 at an edge the ref becomes 15, and the next call asks
                // for the rest again.
                rawOffset.element = oldValue + prevScroll.scrollBy(v - oldValue)
                Unit
            }

            // This kind is created by kind 4: receiver is the content lambda and captured is the
            // ConstraintsScope, which the content receives as its first argument, with flags 0.
            3 -> {
                val composer = p1 as Composer
                // Skip when nothing changed and the composer is allowed to skip.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (receiver as ComposableLambda).invoke(captured as ConstraintsScope, composer, 0)
                }
                Unit
            }

            4 -> {
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as Constraints).value
                // The subcompose scope and the raw constraints are combined so that the content
                // can read the constraints it is being measured under.
                val constraintsScope = ConstraintsScope(scope, constraints)
                val content = captured as ComposableLambda
                // A kind-3 instance of this class runs the captured content with that
                // ConstraintsScope inside the subcomposition.
                val intrinsicContent = SheetContentLambda(content, constraintsScope, 3)
                // Unit is passed as the slot key on every call, so each measure pass targets the
                // same slot.
                val placeables = scope.subcompose(
                    Unit,
                    ComposableLambda(true, -1945019079, intrinsicContent),
                )
                val measurePolicy0 = receiver as MeasurePolicy
                // The receiver's measure policy lays out the subcomposed placeables with the same
                // constraints, and its result becomes this branch's return value.
                measurePolicy0.measure(scope, placeables, constraints)
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val contentFactory = receiver as ItemContentFactory
                    val itemProvider = contentFactory.itemProvider.invoke() as LazyItemProvider
                    val cachedContent = captured as CachedItemContent
                    // The index remembered from the last pass is tried first, so a full key lookup
                    // is needed only when items have moved.
                    var currentIndex = cachedContent.lastKnownIndex
                    val itemCount = itemProvider.getItemCount()
                    val itemKey = cachedContent.key
                    // The cached index is dropped when it is now out of range or when a different
                    // key sits at it. For example, with lastKnownIndex 5 after the list shrinks to
                    // 3 items, 5 >= 3 forces the lookup; if the key is now at 1, then 1 is used
                    // and cached.
                    if (currentIndex >= itemCount || !itemProvider.getKey(currentIndex).equals(itemKey)) {
                        currentIndex = itemProvider.keyIndexMap.getIndex(itemKey)
                        // A result of -1 means the key is no longer in the provider, and in that
                        // case the stale cached index is left untouched.
                        if (currentIndex != -1) {
                            cachedContent.lastKnownIndex = currentIndex
                        }
                    }
                    val isActive = currentIndex != -1
                    // The reusable group depends on whether the item still exists, and the changed
                    // check on that same flag is passed on when the group is deactivated.
                    composer.startReusableGroup(isActive)
                    val isChanged = composer.changed(isActive)
                    if (isActive) {
                        ItemContents.skippableItem(
                            itemProvider, contentFactory.stateHolder, currentIndex, itemKey, composer,
                            0,
                        )
                    } else {
                        // If the key has vanished, the group's content is deactivated, not
                        // composed.
                        composer.deactivateToEndGroup(isChanged)
                    }
                    composer.endReusableGroup()
                    // The effect is keyed on the item key and receives the cached content entry.
                    Effects.disposableEffect(
                        itemKey, DisposeEffectLambda(cachedContent, 17),
                        composer,
                    )
                }
                Unit
            }

            6 -> {
                val scope = p1 as SubcomposeScope
                val constraintsValue = (p2 as Constraints).value
                val contentFactory = receiver as ItemContentFactory
                // The content factory and the subcompose scope are wrapped together so that the
                // captured measure function runs against the lazy measure scope.
                val measureScope = LazyMeasureScope(contentFactory, scope)
                // The raw constraint value is turned back into Constraints. The captured function
                // must return a MeasureResult, because the cast on the next line fails otherwise.
                val constraints = Constraints(constraintsValue)
                (captured as Function2<Any?, Any?, Any?>).invoke(measureScope, constraints) as MeasureResult
            }

            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The state holder is remembered in this composition and stored into the
                    // wrapper before the content runs, so the content reaches it through the
                    // holder it is given.
                    val stateHolder = SaveableStates.rememberStateHolder(composer)
                    val holder = receiver as LazySaveableStateHolder
                    holder.wrappedHolder.value = stateHolder
                    (captured as ComposableLambda).invoke(holder, composer, 8)
                }
                Unit
            }

            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The destination's content is called with the captured back stack entry and
                    // fixed flags.
                    val content = (receiver as DialogDestination).content
                    content.invoke(captured as BackStackEntry, composer, 8)
                }
                Unit
            }

            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = receiver as BackStackEntry
                    // The entry's destination must be a ComposableDestination, and any other
                    // destination type fails the cast.
                    val destination = entry.destination as ComposableDestination
                    destination.content.invoke(
                        captured as AnimatedScope,
                        entry, composer, 72,
                    )
                }
                Unit
            }

            10 -> {
                val v = (p1 as Number).toFloat()
                val v0 = (p2 as Number).toFloat()
                // The first float goes to the first FloatState and the second to the second, while
                // the captured FloatRef keeps a copy of the first. Kind 15 does the same with an
                // OffsetHolder.
                val state = (receiver as DragHolder).state
                (state.firstValue as FloatState).setFloatValue(v)
                (state.secondValue as FloatState).setFloatValue(v0)
                (captured as Ref.FloatRef).element = v
                Unit
            }

            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The receiver is called as a three-argument composable, with the holder's
                    // scope as the first argument and flags 0. Kind 13 does the same with a
                    // SlotScopeContainer.
                    val scope = (captured as SlotScopeHolder).scope
                    (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
                }
                Unit
            }

            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The receiver's body style is provided around the captured content. The
                    // wrapper lambda is remembered under a fixed key, so recompositions reuse it.
                    val style = (receiver as TextStyles).bodyStyle
                    val content = captured as ComposableLambda
                    StyleProviders.provideStyle(
                        style,
                        ComposableLambdas.remember(
                            composer,
                            181426554,
                            ContentLambda(content, 2),
                        ), composer, 48,
                    )
                }
                Unit
            }

            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = (captured as SlotScopeContainer).scope
                    (receiver as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
                }
                Unit
            }

            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A fixed test tag is applied so that tests can find the dismiss button.
                    val modifier0 = TestTags.testTag(ModifierCompanion.INSTANCE, "simple_dialog_dismiss_button")
                    composer.startReplaceableGroup(-1997853676)
                    val onDismiss = receiver as Function0<*>
                    // The click action is remembered inside its own replaceable group and rebuilt
                    // only when onDismiss changes or nothing has been stored yet. Otherwise the
                    // same action object survives recompositions.
                    val changed = composer.changed(onDismiss)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === ComposerCompanion.EMPTY) {
                        onClick = DismissAction(2, onDismiss)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickFunction = onClick as Function0<*>
                    composer.end(false)
                    val localString = captured as String
                    // The captured string becomes the button text through a remembered text
                    // lambda.
                    DialogButtons.textButton(
                        onClickFunction, modifier0, false, null, null, null,
                        ComposableLambdas.remember(composer, 180812490, ButtonTextLambda(localString, 0)),
                        composer, 805306416, 508,
                    )
                }
                Unit
            }

            15 -> {
                val v = (p1 as Number).toFloat()
                val v0 = (p2 as Number).toFloat()
                val state = (receiver as OffsetHolder).state
                (state.firstValue as FloatState).setFloatValue(v)
                (state.secondValue as FloatState).setFloatValue(v0)
                (captured as Ref.FloatRef).element = v
                Unit
            }

            16 -> {
                val composer = p1 as Composer
                // This check masks the flags with 3, not with the 0xb used by most other branches.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The overlay state's current content value is rendered together with the
                    // captured content.
                    OverlayContent.content(
                        (receiver as OverlayState).contentValue,
                        captured as ComposableLambda,
                        composer, 0,
                    )
                }
                Unit
            }

            17 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier0 = SemanticsModifiers.semantics(
                        ModifierCompanion.INSTANCE, false, OverlaySemantics.properties,
                    )
                    LayoutDefaults.DEFAULT
                    val dimension = PlatformConstants.defaultValue
                    val positioner = receiver as PopupPositioner
                    val modifier1 = ComposeUtils.withPositioner(
                        modifier0, dimension,
                        PositionerLambda(positioner, 1),
                    ).then(
                        if (Build.VERSION.SDK_INT >= 33) {
                            PlatformModifiers.platformModifier(ModifierCompanion.INSTANCE)
                        } else {
                            ModifierCompanion.INSTANCE
                        },
                    )
                    // Two replaceable groups and a reusable node are opened here. The end calls
                    // below must unwind them in reverse order.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayouts.rememberMeasurePolicy(
                        Alignments.topStart, false,
                        composer,
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val nodeFactory = NodeSetters.nodeFactory
                    val materializer = LayoutModifiers.materializerOf(modifier1)
                    composer.startReusableNode()
                    // A node is created on first insertion, and on later compositions the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition local map are written onto the node
                    // through its setters.
                    Updater.set(
                        composer, measurePolicy,
                        NodeSetters.setMeasurePolicy,
                    )
                    Updater.set(
                        composer, localMap,
                        NodeSetters.setLocalMap,
                    )
                    val setKeyHash = NodeSetters.setKeyHash
                    // The compound key hash is written only on insertion or when the remembered
                    // value differs, which avoids rewriting it on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeCalls.updateCompositeKeyHash(
                            keyHash,
                            composer, keyHash, setKeyHash,
                        )
                    }
                    // After the modifiers are materialized, the captured MutableState's value is
                    // read as the content function and invoked, so each composition runs whatever
                    // content is currently stored.
                    ComposeCalls.materialize(
                        0, materializer,
                        SkippableUpdater(composer), composer, 2058660585,
                    )
                    ((captured as MutableState).value as Function2<Any?, Any?, Any?>)
                        .invoke(
                            composer,
                            0,
                        )
                    // These end calls close, in reverse order, what was opened above and inside
                    // materialize, with the true call at the node's position. Adding or moving any
                    // start or end breaks that pairing.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                Unit
            }

            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured content is wrapped together with a field read from the preview
                    // adapter.
                    ContentWrappers.wrapPreview(
                        (receiver as ComposeViewAdapter).g_2,
                        captured as ComposableLambda,
                        composer,
                        0,
                    )
                }
                Unit
            }

            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The empty array means no extra arguments are passed with the two captured
                    // strings.
                    val array = emptyArray<Any>()
                    ComposableInvoker.invokeComposable(
                        receiver as String, captured as String,
                        composer, array,
                    )
                }
                Unit
            }

            20 -> {
                val newItems = p1 as List<Any?>
                // The flag may be null. If it matches the last flag seen, it is treated as null,
                // so no values are pushed.
                var updateItemsWithLastFieldValue = p2 as Boolean?
                val dynamicFieldController = receiver as FieldValuesController
                // Only react when the flag differs from the last one seen.
                if (updateItemsWithLastFieldValue != dynamicFieldController.lastUpdateFlag) {
                    dynamicFieldController.lastUpdateFlag = updateItemsWithLastFieldValue
                } else {
                    // For example, when the last flag is true and true arrives again, the flag
                    // becomes null and the branch returns null. A null flag after a non-null one
                    // is stored, and it also ends in null.
                    updateItemsWithLastFieldValue = null
                }
                // The controller's extra element goes first unless skipExtraElement is set, and
                // listOfNotNull drops it when it is null.
                val allItems = listOfNotNull(
                    if (!dynamicFieldController.skipExtraElement) {
                        dynamicFieldController.extraElement
                    } else {
                        null
                    },
                ) + newItems
                if (updateItemsWithLastFieldValue != null) {
                    // A true flag applies the captured map, or an empty map when captured is null.
                    // A false flag rebuilds the values from fieldValues.
                    val values = if (updateItemsWithLastFieldValue) {
                        captured ?: emptyMap<Any?, Any?>()
                    } else {
                        // The direct value key keeps its own value, and every other key takes its
                        // latest value or an empty string. For example, fieldValues {direct:"x",
                        // a:"1"} with latestValues {a:"2"} gives {direct:"x", a:"2"}; with no
                        // latest value for a, it gives "".
                        dynamicFieldController.fieldValues.mapValues { entry ->
                            if (entry.key == FieldIdentifier.directValueKey) {
                                entry.value as String
                            } else {
                                dynamicFieldController.latestValues[entry.key] as String? ?: ""
                            }
                        }
                    }
                    // Every element, the extra one included, receives the same map, and an element
                    // that is not a FormElement fails the cast.
                    for (newItem in allItems) {
                        (newItem as FormElement).setRawValues(values as Map<*, *>)
                    }
                    // Returning Unit here and null in the other branch lets the caller tell
                    // whether values were applied.
                    Unit
                } else {
                    null
                }
            }

            21 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val isOptional = (receiver as LabelSpec).optional
                    // The state holds an Int string resource id, and it is read inside whichever
                    // group is taken.
                    val labelRes = captured as MutableState
                    val label: String
                    // Each label form is built in its own replaceable group, so switching between
                    // optional and required does not mix their remembered slots.
                    if (isOptional) {
                        composer.startReplaceableGroup(1528385733)
                        // The optional case inserts the resolved label into the form's
                        // optional-label format string.
                        label = ComposeUtils.formattedStringResource(
                            FormStrings.stripe_form_label_optional,
                            arrayOf<Any?>(
                                ComposeUtils.stringResource(
                                    (labelRes.value as Number).toInt(),
                                    composer,
                                ),
                            ),
                            composer,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(1528385923)
                        label = ComposeUtils.stringResource(
                            (labelRes.value as Number).toInt(),
                            composer,
                        )
                        composer.end(false)
                    }
                    FieldLabel.text(label, null, false, composer, 0, 6)
                }
                Unit
            }

            22 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val elementHolder = captured as FormElementHolder
                    val focusHandle = receiver as FocusHandle
                    // The focus handle and the element holder are paired into the effect, which is
                    // launched with a fixed true first argument.
                    ConditionalEffect.launch(true, PairedLambda(focusHandle, elementHolder, 25), composer, 6)
                }
                Unit
            }

            23 -> {
                val compose = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && compose.isSkipping()) {
                    compose.skipToGroupEnd()
                } else {
                    val modifier = SemanticsModifiers.semantics(
                        ModifierCompanion.INSTANCE, false, PopupSemantics.properties,
                    )
                    val popupLayoutBox = receiver as PopupLayout
                    // The positioned modifier reports to the popup layout. The second argument is
                    // 1.0 when the layout can calculate its position and 0.0 otherwise.
                    val alpha0Snapshot = android.support.v4.media.session.f_2.p(
                        LayoutModifiers.onPositioned(modifier, PopupPositionLambda(popupLayoutBox, 1)),
                        if (popupLayoutBox.canCalculatePosition) 1.0f else 0.0f,
                    )
                    val contentState = captured as MutableState
                    // The content reads the captured state through a remembered wrapper, so the
                    // same wrapper is reused across recompositions.
                    val contentLambda = ComposableLambdas.remember(
                        compose, 606497925,
                        StateContentLambda(contentState, 5),
                    )
                    compose.startReplaceableGroup(1406149896)
                    val measurePolicy = PopupMeasurePolicy.DEFAULT
                    compose.startReplaceableGroup(-1323940314)
                    val keyHash = compose.compoundKeyHash
                    val localMap = compose.currentLocalMap()
                    val nodeFactory = NodeSetters.nodeFactory
                    val materializer = LayoutModifiers.materializerOf(alpha0Snapshot)
                    compose.startReusableNode()
                    // The node is created on insertion and reused afterwards, just as in kind 17.
                    if (compose.inserting) {
                        compose.createNode(nodeFactory)
                    } else {
                        compose.useNode()
                    }
                    Updater.set(
                        compose, measurePolicy,
                        NodeSetters.setMeasurePolicy,
                    )
                    Updater.set(
                        compose, localMap,
                        NodeSetters.setLocalMap,
                    )
                    val setKeyHash = NodeSetters.setKeyHash
                    if (compose.inserting || compose.rememberedValue() != keyHash) {
                        ComposeCalls.updateCompositeKeyHash(
                            keyHash,
                            compose, keyHash, setKeyHash,
                        )
                    }
                    ComposeCalls.materialize(
                        0, materializer,
                        SkippableUpdater(compose), compose, 2058660585,
                    )
                    // This call, together with the two end calls after it, closes the groups and
                    // the node opened above, so they must stay matched with the starts.
                    ContentCalls.invokeAndEnd(6, contentLambda, compose, false, true)
                    compose.end(false)
                    compose.end(false)
                }
                Unit
            }

            24 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The view state is read from the captured MutableState on each composition,
                    // so the screen reflects its latest value.
                    val viewState = (captured as MutableState).value as SheetViewState
                    CustomerSheetActivity.e_3
                    val activity = receiver as CustomerSheetActivity
                    val viewModel = activity.j()
                    // The view model's handleViewAction is passed as a method reference that acts
                    // as the screen's action callback. providePaymentMethodName is passed the same
                    // way just below.
                    val handleViewAction =
                        MethodReference(
                            1,
                            viewModel, SheetViewModel::class.java,
                            "handleViewAction",
                            "handleViewAction(Lcom/stripe/android/customersheet/CustomerSheetViewAction;)V",
                            0,
                            11,
                        )
                    val viewModel0 = activity.j()
                    SheetScreen.show(
                        viewState,
                        false,
                        null,
                        handleViewAction,
                        MethodReference(
                            1,
                            viewModel0, SheetViewModel::class.java,
                            "providePaymentMethodName",
                            "providePaymentMethodName(Ljava/lang/String;)Ljava/lang/String;",
                            0,
                            12,
                        ),
                        composer, 8,
                    )
                }
                Unit
            }

            25 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val formState = receiver as EditFormState
                    // Both callbacks wrap the same captured function with different
                    // ForwardingLambda kinds, and each one is remembered in its own group, rebuilt
                    // only when that function changes.
                    val enabled = formState.enabled
                    composer.startReplaceableGroup(-1770912047)
                    val callback = captured as Function1<*, *>
                    val changed = composer.changed(callback)
                    var firstRemembered = composer.rememberedValue()
                    if (changed || firstRemembered === ComposerCompanion.EMPTY) {
                        firstRemembered = ForwardingLambda(5, callback)
                        composer.updateRememberedValue(firstRemembered)
                    }
                    val firstCallback = firstRemembered as Function1<*, *>
                    composer.end(false)
                    val defaults = FormDefaults.DEFAULT
                    composer.startReplaceableGroup(-1770911693)
                    val changed0 = composer.changed(callback)
                    var secondRemembered = composer.rememberedValue()
                    if (changed0 || secondRemembered === ComposerCompanion.EMPTY) {
                        secondRemembered = ForwardingLambda(6, callback)
                        composer.updateRememberedValue(secondRemembered)
                    }
                    val secondCallback = secondRemembered as Function1<*, *>
                    composer.end(false)
                    val title = formState.title
                    val options = formState.options
                    val configuration = formState.configuration
                    val extraState = formState.extraState
                    // The edit form state's enabled flag, selection, title, options, configuration
                    // and extra state are passed to the payment form, along with the two
                    // remembered callbacks.
                    ComposeUtils.paymentForm(
                        enabled, formState.selection,
                        title, options, null, null,
                        firstCallback,
                        defaults, configuration, extraState, secondCallback, null, null,
                        composer, 1220767808, 0, 6144,
                    )
                }
                Unit
            }

            26 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val viewState = receiver as SheetViewState
                    val isLiveMode = viewState.isLiveMode()
                    val isProcessing = viewState.isProcessing()
                    val isEditing = viewState.isEditing()
                    val canEdit = EditRules.canEdit(
                        viewState.paymentMethods(),
                        viewState.allowsRemoval(),
                        viewState.cbcEligible(),
                    )
                    val screen = viewState.screen
                    val canNavigateBack = screen.canNavigateBack()
                    // The icon and its description switch together: back when the screen can
                    // navigate back, close otherwise.
                    val icon = if (canNavigateBack) {
                        PaymentSheetDrawables.stripe_ic_paymentsheet_back
                    } else {
                        PaymentSheetDrawables.stripe_ic_paymentsheet_close
                    }
                    val contentDescription = if (canNavigateBack) {
                        CoreStrings.stripe_back
                    } else {
                        PaymentSheetStrings.stripe_paymentsheet_close
                    }
                    val editLabel = if (isEditing) {
                        CommonStrings.stripe_done
                    } else {
                        CommonStrings.stripe_edit
                    }
                    // The edit menu shows only on select or manage screens, and only when
                    // EditRules allows editing for the current payment methods, removal setting
                    // and eligibility.
                    val showEditMenu = (
                        screen is SelectScreen ||
                            screen is ManageScreen
                        ) &&
                        canEdit
                    // The third argument is the inverse of live mode and the last is the inverse
                    // of processing, so the bar reflects test mode and turns inactive while
                    // processing.
                    val topBarState = TopBarState(
                        icon, contentDescription, !isLiveMode,
                        showEditMenu, editLabel, !isProcessing,
                    )
                    composer.startReplaceableGroup(1759560835)
                    val callback = captured as Function1<*, *>
                    val changed = composer.changed(callback)
                    var firstRemembered = composer.rememberedValue()
                    // The navigation and edit actions are ClickLambdas of different kinds over the
                    // same callback, each remembered in its own group and rebuilt only when the
                    // callback changes.
                    if (changed || firstRemembered === ComposerCompanion.EMPTY) {
                        firstRemembered = ClickLambda(3, callback)
                        composer.updateRememberedValue(firstRemembered)
                    }
                    val onNavigation = firstRemembered as Function0<*>
                    composer.end(false)
                    composer.startReplaceableGroup(1759561011)
                    val changed0 = composer.changed(callback)
                    var secondRemembered = composer.rememberedValue()
                    if (changed0 || secondRemembered === ComposerCompanion.EMPTY) {
                        secondRemembered = ClickLambda(4, callback)
                        composer.updateRememberedValue(secondRemembered)
                    }
                    val onEdit = secondRemembered as Function0<*>
                    composer.end(false)
                    TopBars.topBar(
                        0.0f, 0, composer,
                        onNavigation, onEdit, topBarState,
                    )
                }
                Unit
            }

            27 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val argsState = receiver as MutableState
                    // Both card fields come from the current value of the captured args state.
                    val cardBrand = (argsState.value as CvcArgs).cardBrand
                    val lastFour = (argsState.value as CvcArgs).lastFour
                    val viewModel = (captured as CvcRecollectionActivity).c.value as CvcViewModel
                    // The view model's handleViewAction is handed over as a method reference,
                    // along with the card brand and last four.
                    android.support.v4.media.session.f_2.c(
                        cardBrand, lastFour,
                        MethodReference(
                            1,
                            viewModel, CvcViewModel::class.java,
                            "handleViewAction",
                            "handleViewAction(Lcom/stripe/android/paymentsheet/paymentdatacollection/cvcrecollection/CvcRecollectionViewAction;)V",
                            0,
                            25,
                        ),
                        composer,
                        0,
                    )
                }
                Unit
            }

            28 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The receiver's UI state and the captured callback are passed through with
                    // fixed flags 8.
                    ContentWrappers.sheetContent(
                        receiver as SheetUiState,
                        captured as Function1<*, *>,
                        composer,
                        8,
                    )
                }
                Unit
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A fixed modifier is built here and passed, with the captured interactor, to
                    // the receiver screen's content.
                    val modifier0 = androidx.compose.foundation.layout.a_2.o(
                        ModifierCompanion.INSTANCE,
                        0.0f, 0.0f, 0.0f, 8.0f, 7,
                    )
                    val interactor = captured as ScreenInteractor
                    (receiver as Screen).content(
                        interactor, modifier0,
                        composer, 56,
                    )
                }
                Unit
            }
        }
}

/*
 * Collects unrelated helpers used by the app's UI code. There are byte-array copies into and out
 * of an IoBuffer, and Compose-style functions for a clickable surface with animated elevation, a
 * sign-up form section, a dialog wrapper and a bare layout node. There are also instant-app
 * detection and small conversions for names, annotations, numbers and filters. Each
 * Composer-driven function follows the same order: open a restart group, fold per-parameter change
 * bits into a dirty mask, then either skip or emit. It ends by registering a restart block that
 * calls it again with bit 1 set in changed. The three top-level vars are a cache that only
 * isInstantApp reads and writes.
 */
package app.ui.util

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.clickable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import animation.AnimatedValue
import animation.AnimationState
import animation.Converters
import annotationhash.AnnotationHashCode
import annotations.AnnotationsResolver
import annotationtext.AnnotationToString
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection
import basics.Border
import basics.InteractionSourceFactory
import basics.NodeFactory
import buffers.IoBuffer
import app.ui3.CalibrationPopupContent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import content.ButtonContent
import app.ui.drawing.DialogContent
import camera.support.InsufficientSpaceException
import filters.EmptyFilter
import filters.Filter
import filters.ListFilter
import focus.FocusHandle
import app.ui.form.ActionController
import app.ui.form.ControllerView
import app.ui.form.TextController
import app.ui.form.TextSink
import graphics.Color
import graphics.FieldContent
import groups.ComposeGroups
import instantapps.InstantAppChecker
import app.events.EventBus
import interaction.FocusInteraction
import interaction.HoverInteraction
import interaction.Interaction
import interaction.PressInteraction
import javamodel.AnnotationOwner
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.EmptyMeasurePolicy
import app.ui.layout.TextFieldStyle
import material.AnimateElevation
import app.animation.ButtonColors
import material.ButtonDefaults
import material.ButtonSemantics
import material.CollectInteractions
import material.FloatSizeDefaults
import material.ShapeLocals
import material.Shapes
import memory.MemoryCopier
import names.QualifiedName
import navigation.BackCallbackHandle
import navigation.Destinations
import navigation.NavDestination
import navigation.NavGraph
import nodes.ComposeApplierHelper
import app.face.result.FaceOrientation
import app.face.result.MultipleFaces
import app.face.result.NoFace
import app.face.result.NoViolation
import app.face.result.PartialFace
import app.face.result.ProctorMessage
import app.face.result.SmallFace
import reflection.ProxyHandler
import resolve.ResolverContext
import runtime.ComposeEmpty
import runtime.Composer
import runtime.ComposerUtils
import runtime.Effects
import sections.FormSection
import semantics.SemanticsModifierFactory
import signupform.SignUpFieldsContent
import signupoptions.SignUpOptions
import signupstate.SignUpState
import flow.SmSettings
import smstate.SmSizeMode
import smstate.SmStateModel
import snapshots.StateList
import support.ComposeSupport
import surfaces.ClickableSurface
import ui.ComposeModifier
import ui.ModifierCompanion
import units.Dp
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Cached isInstantApp answer; it is valid only while cachedContext matches the application context
 * being asked about.
 */
var instantAppCache: Boolean? = null
/**
 * Application context that instantAppCache and instantAppChecker were computed for; a different
 * context forces both to be rebuilt.
 */
var cachedContext: Context? = null
/**
 * Checker wrapping the PackageManager of cachedContext, recreated when the application context
 * changes.
 */
var instantAppChecker: InstantAppChecker? = null

/**
 * Copies length bytes from source[offset until offset+length] into target at its cursor, then
 * moves the cursor past them.
 */
fun writeByteArray(target: IoBuffer, source: ByteArray, offset: Int, length: Int) {
    val cursor = target.cursorPosition
    // Free room is counted from the cursor to the limit; for example, limit 100 and cursor 90
    // leave space 10, so a 16-byte write throws before anything is copied.
    val space = target.limit - cursor
    if (space < length) {
        throw InsufficientSpaceException("byte array", length, space)
    }
    // slice() makes the wrapped window start at index 0, so the copy can read from 0 rather than
    // from offset.
    val buffer = ByteBuffer.wrap(source, offset, length).slice().order(ByteOrder.BIG_ENDIAN)

    MemoryCopier.copy(buffer, target.buffer, 0, length, cursor)
    // Advancing only after the copy keeps the cursor unchanged if MemoryCopier.copy throws.
    target.advance(length)
}

/**
 * Fills destination[offset until offset+length] from the unread bytes of source and marks them
 * consumed; throws EOFException before copying if fewer than length bytes lie between readPosition
 * and cursorPosition.
 */
@Throws(EOFException::class)
fun readByteArray(source: IoBuffer, destination: ByteArray, offset: Int, length: Int) {
    val readPosition = source.readPosition
    if (source.cursorPosition - readPosition < length) {
        throw EOFException("Not enough bytes to read a byte array of size $length.")
    }
    val memory = source.buffer
    // Copy straight from the backing array when it is accessible.
    if (memory.hasArray() && !memory.isReadOnly) {
        System.arraycopy(memory.array(), memory.arrayOffset() + readPosition, destination, offset, length)
    } else {
        // Reading through duplicate() leaves the position and limit of the shared buffer itself
        // untouched.
        memory.duplicate().get(destination, offset, length)
    }
    // Consumption happens only after a successful copy, so a failed read leaves the unread bytes
    // in place.
    source.discard(length)
}

/**
 * Maps 0 to 1, 1 to 2 and 2 to 3; any other index, such as -1 or 7, also yields 1.
 */
fun indexToValue(index: Int): Int {
    val values = intArrayOf(1, 2, 3)
    for (v in values) if (v - 1 == index) return v
    return 1
}

/**
 * Attaches e2 as a suppressed exception of e by calling addSuppressed through reflection; any
 * failure of the lookup or call is swallowed, and e2 is then simply not attached.
 */
fun addSuppressedSafely(e: Throwable, e2: Throwable) {
    try {
        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(e, e2)
    } catch (_: Exception) { }
}

/**
 * Shows a ControllerView for controller whose modifier is made clickable so that a tap runs
 * function.
 */
fun ControllerContent(controller: ActionController, function: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(-2118013992)
    val modifier = ModifierCompanion
    composer.startReplaceableGroup(666456879)
    // The remembered click lambda captures function, so it must be rebuilt whenever the change
    // bits in 0x70 mark function as changed, or when they are unset and the composer sees a new
    // instance.
    val invalid = (((changed and 0x70) xor 0x30) > 32 && composer.changedInstance(function)) || (changed and 0x30) == 32
    var onClick = composer.rememberedValue()
    // ComposeEmpty.marker means nothing was remembered yet in this slot, as on first composition.
    if (invalid || onClick === ComposeEmpty.marker) {
        onClick = { function() }
        composer.updateRememberedValue(onClick)
    }
    @Suppress("UNCHECKED_CAST")
    val clickHandler = onClick as () -> Unit
    composer.endGroup(false)
    ControllerView(controller, false, 6, modifier.clickable(onClick = clickHandler), null, 0, 0, null, composer, 440, 240)
    // When the composer asks to recompose this scope, it calls the function again with bit 1
    // forced on in changed.
    composer.endRestartGroup()?.let { scope ->
        scope.block = { restartComposer: Composer, _: Int ->
            ControllerContent(controller, function, restartComposer, changed or 1)
        }
    }
}

/**
 * Draws a clickable surface whose colors, shape, elevation and padding may each be defaulted
 * through the defaults mask. Bit 2 covers modifier, 4 enabled, 8 source, 0x10 style, 0x20 colors,
 * 0x40 textStyle, 0x80 border and 0x100 style2. Each parameter owns a three-bit slot in changed
 * and dirty, starting at 0xe for function. An unset slot is filled by comparing with the composer:
 * the higher value means changed and the lower means unchanged.
 */
fun FormTextField(
    function: () -> Unit, modifier: ComposeModifier?,
    enabled: Boolean,
    source: EventBus?,
    style: FloatSizeDefaults?,
    colors: FieldContent?,
    textStyle: Border?,
    border: ButtonColors?,
    style2: TextFieldStyle?,
    content: Function3<*, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(-2116133464)
    // Per-parameter change bits, combined with the default-argument mask.
    var dirty = if ((changed and 0xe) == 0) (if (composer.changedInstance(function)) 4 else 2) or changed else changed
    // A defaulted parameter writes a fixed value into its slot instead of asking the composer,
    // because its value will be produced below.
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val enabledDefault = defaults and 4
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changedFlag(enabled)) 256 else 128)
    }
    val sourceDefault = defaults and 8
    var resolvedSource = source
    if (sourceDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changed(source)) 2048 else 1024)
    }
    var resolvedStyle = style
    if ((changed and 0xe000) == 0) {
        // style, colors and border are compared only when not defaulted; when defaulted they are
        // first marked unchanged, and their slots are cleared once the default is computed.
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(style)) 16384 else 8192)
    }
    var resolvedColors = colors
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(colors)) 131072 else 65536)
    }
    val textStyleDefault = defaults and 0x40
    var resolvedTextStyle = textStyle
    if (textStyleDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer.changed(textStyle)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && composer.changed(border)) 8388608 else 4194304)
    }
    val style2Default = defaults and 0x100
    var resolvedStyle2 = style2
    if (style2Default != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composer.changed(style2)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
    }
    var resolvedModifier = modifier
    var resolvedEnabled = enabled
    var resolvedBorder = border
    // The whole body is skipped only when the masked dirty bits equal the unchanged pattern and
    // the composer itself is skipping; any changed parameter falls through to emit.
    if ((dirty and 0x5b6db6db) == 306783378 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val empty = ComposeEmpty.marker
        // On a restart (bit 1) with defaults still valid, the defaults computed on the previous
        // pass are kept. Only the slots of composition-computed defaults are cleared.
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
        } else {
            // Fresh or invalidated defaults are computed here: the plain companion modifier,
            // enabled=true, a remembered interaction source, default elevation, the small shape,
            // null textStyle, button colors and content padding.
            if (modifierDefault != 0) {
                resolvedModifier = ModifierCompanion
            }
            if (enabledDefault != 0) {
                resolvedEnabled = true
            }
            if (sourceDefault != 0) {
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                // The interaction source is created once and reused on later passes through the
                // remembered slot.
                val created = if (remembered === empty) InteractionSourceFactory.rememberNew(composer) else remembered
                composer.endGroup(false)
                resolvedSource = created as EventBus
            }
            if ((defaults and 0x10) != 0) {
                resolvedStyle = ButtonDefaults.elevation(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, 31)
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                resolvedColors = (composer.consume(ShapeLocals.shapes) as Shapes).smallShape
                dirty = dirty and 0x70000.inv()
            }
            if (textStyleDefault != 0) {
                resolvedTextStyle = null
            }
            if ((defaults and 0x80) != 0) {
                resolvedBorder = ButtonDefaults.buttonColors(0L, 0L, 0L, 0L, composer, 24576, 15)
                dirty = dirty and 0x1c00000.inv()
            }
            if (style2Default != 0) {
                resolvedStyle2 = ButtonDefaults.contentPadding
            }
        }
        composer.endDefaults()
        val shifted = dirty shr 6
        // The border parameter, resolved to button colors, must be non-null here: either it was
        // passed or its default bit produced one.
        val buttonColors = resolvedBorder!!
        composer.startReplaceableGroup(-2133647540)
        // Content and background colors switch between enabled and disabled variants and are
        // wrapped in updated state, so lambdas built later read the latest value.
        val contentColor = ComposerUtils.rememberUpdatedState(
            Color(if (resolvedEnabled) buttonColors.contentColor else buttonColors.disabledContentColor), composer
        )
        composer.endGroup(false)
        val semanticsModifier = SemanticsModifierFactory.semantics(resolvedModifier, false, ButtonSemantics.buttonRole)
        composer.startReplaceableGroup(-655254499)
        val backgroundColor = ComposerUtils.rememberUpdatedState(
            Color(if (resolvedEnabled) buttonColors.backgroundColor else buttonColors.disabledBackgroundColor), composer
        )
        composer.endGroup(false)
        val surfaceColor = (backgroundColor.value as Color).value
        // The content color is forced fully opaque whatever alpha the color set carries.
        val surfaceContentColor = Color.copyWithAlpha(1.0f, (contentColor.value as Color).value)
        composer.startReplaceableGroup(-423487151)
        val elevationState: AnimationState?
        val elevation = resolvedStyle
        // A null elevation setting means no elevation animation at all, and the surface is drawn
        // at 0 dp.
        if (elevation == null) {
            elevationState = null
        } else {
            // Keeps a remembered list of interactions that the launched collector below adds to
            // and removes from, so its last entry reflects the current press, hover or focus.
            var interactions = ComposeGroups.nestedRememberedValue(composer, -1588756907, -492369756)
            if (interactions === empty) {
                interactions = StateList()
                composer.updateRememberedValue(interactions)
            }
            composer.endGroup(false)
            val interactionList = interactions as StateList
            composer.startReplaceableGroup(181869764)
            // The collector is rebuilt when either the source or the list instance changes, and
            // Effects.launched restarts it keyed on the source.
            val invalid = composer.changed(resolvedSource) or composer.changed(interactionList)
            var collector = composer.rememberedValue()
            if (invalid || collector === empty) {
                collector = CollectInteractions(resolvedSource, interactionList, null)
                composer.updateRememberedValue(collector)
            }
            val collectBlock = collector as Function2<*, *, *>
            composer.endGroup(false)
            Effects.launched(composer, resolvedSource, collectBlock)
            // An empty list gives null here, which falls through to the default elevation when
            // enabled.
            val lastInteraction = interactionList.lastOrNull() as Interaction?
            // The most recent interaction decides the target elevation.
            val targetElevation = if (!resolvedEnabled) {
                elevation.disabledElevation
            } else if (lastInteraction is PressInteraction) {
                elevation.pressedElevation
            } else if (lastInteraction is HoverInteraction) {
                elevation.hoveredElevation
            } else if (lastInteraction is FocusInteraction) {
                elevation.focusedElevation
            } else {
                elevation.defaultElevation
            }
            composer.startReplaceableGroup(-492369756)
            var animatable = composer.rememberedValue()
            // The animated value is created only once, starting at the first target. Later target
            // changes are handled by the effect below rather than by replacing it.
            if (animatable === empty) {
                animatable = AnimatedValue(Dp(targetElevation), Converters.dp, null, 12)
                composer.updateRememberedValue(animatable)
            }
            composer.endGroup(false)
            val animated = animatable as AnimatedValue
            // The animation effect is keyed on the target in Dp, so a new interaction, such as a
            // press raising the target to pressedElevation, relaunches AnimateElevation toward it.
            Effects.launched(
                composer, Dp(targetElevation),
                AnimateElevation(animated, targetElevation, resolvedEnabled, elevation, lastInteraction, null)
            )
            elevationState = animated.state
            composer.endGroup(false)
        }
        composer.endGroup(false)
        // The final flags remap this function's slots to the callee's parameter order. For
        // example, colors' bits 0x70000 shift right 6 to 0x1c00, and source's 0x1c00 shift left 15
        // to 0xe000000. The 0x30000000 marks the content lambda's slot.
        ClickableSurface(
            function, semanticsModifier, resolvedEnabled, resolvedColors, surfaceColor, surfaceContentColor,
            resolvedTextStyle,
            if (elevationState != null) (elevationState.valueState.value as Dp).value else 0.0f,
            resolvedSource,
            ComposableLambdas.create(composer, 7524271, ButtonContent(contentColor, resolvedStyle2, content, 2)),
            composer,
            (dirty and 0xe) or 0x30000000 or (dirty and 0x380) or (shifted and 0x1c00) or (dirty and 0x380000) or
                ((dirty shl 15) and 0xe000000),
            0
        )
    }
    // The restart block passes back the resolved values with the same defaults mask, so a restart
    // reuses them instead of recomputing.
    composer.endRestartGroup()?.let { scope ->
        scope.block = { restartComposer: Composer, _: Int ->
            FormTextField(
                function, resolvedModifier, resolvedEnabled, resolvedSource, resolvedStyle, resolvedColors,
                resolvedTextStyle, resolvedBorder, resolvedStyle2, content, restartComposer, changed or 1, defaults
            )
        }
    }
}

/**
 * Builds a titled FormSection whose body lays out the email, phone and name fields. Defaults bits
 * 0x2000 and 0x4000 ask for a remembered FocusHandle for the phone and name fields when none is
 * supplied.
 */
fun SignUpForm(
    titleRes: Int?,
    emailController: TextController,
    phoneNumberController: TextSink,
    nameController: TextController,
    signUpState: SignUpState,
    enabled: Boolean,
    expanded: Boolean,
    requiresName: Boolean,
    options: SignUpOptions?,
    showAllFields: Boolean,
    onShowingAllFields: () -> Unit,
    modifier: ComposeModifier,
    emailFocus: FocusHandle?,
    phoneFocus: FocusHandle?,
    nameFocus: FocusHandle?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    composer.startRestartGroup(1600593703)
    val empty = ComposeEmpty.marker
    // Each defaulted FocusHandle is created once per call site and kept in the composer slot, so
    // focus requests stay bound to the same handle across recompositions.
    val resolvedPhoneFocus: FocusHandle?
    if ((defaults and 0x2000) != 0) {
        composer.startReplaceableGroup(-1948696690)
        var remembered = composer.rememberedValue()
        if (remembered === empty) {
            remembered = FocusHandle()
            composer.updateRememberedValue(remembered)
        }
        resolvedPhoneFocus = remembered as FocusHandle
        composer.endGroup(false)
    } else {
        resolvedPhoneFocus = phoneFocus
    }
    val resolvedNameFocus: FocusHandle?
    if ((defaults and 0x4000) != 0) {
        composer.startReplaceableGroup(-1948696618)
        var remembered = composer.rememberedValue()
        if (remembered === empty) {
            remembered = FocusHandle()
            composer.updateRememberedValue(remembered)
        }
        resolvedNameFocus = remembered as FocusHandle
        composer.endGroup(false)
    } else {
        resolvedNameFocus = nameFocus
    }
    composer.startReplaceableGroup(-1948696518)
    // A null titleRes gives a section with no title; otherwise the string resource is resolved
    // during composition.
    val title = if (titleRes == null) null else ComposeSupport.stringResource(titleRes, composer)
    composer.endGroup(false)
    // ((changed1 shl 3) and 0x380) moves modifier's change bits, slot 0x70 of changed1 as the
    // twelfth parameter, into FormSection's third slot, where modifier is passed.
    FormSection(
        null, title, modifier, false, false, null,
        ComposableLambdas.create(
            composer, -1115593573,
            SignUpFieldsContent(
                expanded, signUpState, enabled, phoneNumberController, resolvedPhoneFocus, emailController,
                emailFocus, options, showAllFields, onShowingAllFields, requiresName, nameController,
                resolvedNameFocus
            )
        ),
        composer, ((changed1 shl 3) and 0x380) or 0x186006, 40
    )
    // Restarts pass the resolved focus handles back in. The defaults bits still set mean the same
    // remembered handles are read again on the next pass.
    composer.endRestartGroup()?.let { scope ->
        scope.block = { restartComposer: Composer, _: Int ->
            SignUpForm(
                titleRes, emailController, phoneNumberController, nameController, signUpState, enabled, expanded,
                requiresName, options, showAllFields, onShowingAllFields, modifier, emailFocus, resolvedPhoneFocus,
                resolvedNameFocus, restartComposer, changed or 1, changed1, defaults
            )
        }
    }
}

/**
 * Shows a DialogContent whose body is CalibrationPopupContent built from enabled and onNewIntent.
 */
fun HandleNewIntent(modifier: ComposeModifier, enabled: Boolean, onNewIntent: (Any?) -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(1227679986)
    // OR-ing 6 into changed gives the modifier slot a fixed value, so modifier is never compared.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedFlag(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onNewIntent)) 256 else 128)
    }
    var resolvedModifier = modifier
    // 146 is 128+16+2: the unchanged values written above for onNewIntent and enabled, plus a bit
    // the forced 6 always supplies. Mask bit 1 must be clear, so a forced restart never skips.
    if ((dirty and 0x93) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // Whenever the body runs, the passed modifier is replaced by ModifierCompanion, and the
        // restart block then reuses that companion.
        resolvedModifier = ModifierCompanion
        DialogContent(
            resolvedModifier, null,
            ComposableLambdas.create(composer, -1133233225, CalibrationPopupContent(enabled, onNewIntent)),
            composer, (dirty and 0xe) or 0x180
        )
    }
    composer.endRestartGroup()?.let { scope ->
        scope.block = { restartComposer: Composer, _: Int ->
            HandleNewIntent(resolvedModifier, enabled, onNewIntent, restartComposer, changed or 1)
        }
    }
}

/**
 * Emits one layout node with the shared empty measure policy, the current composition locals and
 * the materialized modifier. A new node is created only while inserting; otherwise the existing
 * node is reused.
 */
fun ContainerNode(composer: Composer, modifier: ComposeModifier) {
    composer.startReplaceableGroup(-72882467)
    val measurePolicy = EmptyMeasurePolicy.shared
    composer.startReplaceableGroup(544976794)
    val keyHash = composer.compoundKeyHash
    val materialized = ComposeSupport.materializeModifier(composer, modifier)
    val localMap = composer.currentLocalMap()
    val constructor = ComposeApplierHelper.constructor
    composer.startReplaceableGroup(1405779621)
    composer.startReusableNode()
    // While inserting, a new node is built through NodeFactory; on recomposition useNode() picks
    // up the node already in the slot table.
    if (composer.inserting) {
        composer.createNode(NodeFactory(constructor, 2))
    } else {
        composer.useNode()
    }
    ComposerUtils.set(composer, measurePolicy, ComposeApplierHelper.setMeasurePolicy)
    ComposerUtils.set(composer, localMap, ComposeApplierHelper.setLocalMap)
    ComposerUtils.set(composer, materialized, ComposeApplierHelper.setModifier)
    val setKeyHash = ComposeApplierHelper.setKeyHash
    // The key hash is pushed to the node only on insertion or when it differs from the remembered
    // value, so unchanged nodes skip the update.
    if (composer.inserting || composer.rememberedValue() != keyHash) {
        ComposeGroups.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
    }
    // None of the groups or the reusable node opened above is closed in this body apart from this
    // ComposeGroups.endNode call.
    ComposeGroups.endNode(composer, true, false, false, false)
}

/**
 * Calls FormTextField with text-button style values. It resolves modifier, enabled, colors, shape
 * and button colors from its own defaults mask, then passes defaults 0 so FormTextField computes
 * none itself.
 */
fun FormTextFieldWithDefaults(
    function: () -> Unit, modifier: ComposeModifier?,
    enabled: Boolean,
    style: FieldContent?,
    shape: Border?,
    colors: ButtonColors?,
    border: ComposableLambda,
    composer: Composer, changed: Int, defaults: Int
) {
    composer.startReplaceableGroup(288797557)
    // Defaults bits 2 and 4 select the companion modifier and enabled=true, as in FormTextField.
    val resolvedModifier = if ((defaults and 2) != 0) ModifierCompanion else modifier
    val resolvedEnabled = if ((defaults and 4) != 0) true else enabled
    composer.startReplaceableGroup(-492369756)
    val remembered = composer.rememberedValue()
    // An interaction source is remembered here on every call, whatever the defaults mask says.
    val source = if (remembered === ComposeEmpty.marker) InteractionSourceFactory.rememberNew(composer) else remembered
    composer.endGroup(false)
    // Elevation is passed as null, so the surface has no elevation animation. changed and
    // 0x7ffffffe clears the restart bit 1 and the top bit before forwarding.
    FormTextField(
        function, resolvedModifier, resolvedEnabled, source as EventBus, null,
        if ((defaults and 0x20) != 0) (composer.consume(ShapeLocals.shapes) as Shapes).smallShape else style,
        if ((defaults and 0x40) != 0) null else shape,
        if ((defaults and 0x80) != 0) ButtonDefaults.textButtonColors(0L, composer, 7) else colors,
        ButtonDefaults.textButtonPadding, border, composer,
        changed and 0x7ffffffe, 0
    )
    composer.endGroup(false)
}

/**
 * Rounds half-up-style through text formatting: 1.234567 formats to "1.2346" and parses back to
 * 1.2346. Locale.ROOT keeps '.' as the separator so parsing cannot fail on a comma.
 */
fun roundToFourDecimals(d: Double): Double {
    return String.format(Locale.ROOT, "%.4f", d).toDouble()
}

/**
 * Registers function as a back-press callback and returns the handle, so callers can disable or
 * remove it later.
 */
fun addBackHandler(
    dispatcher: OnBackPressedDispatcher,
    owner: LifecycleOwner? = null,
    function: (BackCallbackHandle) -> Unit
): BackCallbackHandle {
    val callback = BackCallbackHandle(true, function)
    // With an owner, the dispatcher ties the callback to that lifecycle: it is removed when the
    // owner is destroyed. Without an owner it stays until removed explicitly.
    if (owner != null) {
        dispatcher.addCallback(owner, callback)
    } else {
        dispatcher.addCallback(callback)
    }
    return callback
}

/**
 * Resolves the destination actually shown first for a graph. It follows start destinations through
 * nested graphs until Destinations.nextStartDestination returns null, for example graph, then its
 * nested start graph, then the leaf.
 */
fun firstMatchingItem(graph: NavGraph): NavDestination {
    val start = graph.findNode(graph.startDestinationId, true)
    // If the start node lookup returns null, the sequence is empty and last() throws
    // NoSuchElementException.
    return generateSequence(start, Destinations.nextStartDestination).last()
}

/**
 * Converts settings into an SmStateModel, mapping the mode enum value by value and copying both
 * flags unchanged.
 */
fun toSmMode(settings: SmSettings): SmStateModel {
    val mode = when (settings.mode) {
        smsettings.SmSizeMode.Min -> SmSizeMode.Min
        smsettings.SmSizeMode.Full -> SmSizeMode.Full
    }
    return SmStateModel(settings.primaryFlag, mode, settings.secondaryFlag)
}

/**
 * Reports whether the app runs as an instant app. A null context throws IllegalArgumentException
 * and a null application context throws IllegalStateException.
 */
fun isInstantApp(context: Context?): Boolean {
    if (context == null) throw IllegalArgumentException("Context must be non-null")
    val appContext = context.applicationContext ?: throw IllegalStateException("Application context is null!")
    // A cached answer is returned only when it was computed for the same application context.
    if (instantAppCache != null && appContext == cachedContext) return instantAppCache!!

    // The cache is cleared first, so a failure partway through never leaves a stale answer tied to
    // a new context.
    instantAppCache = null
    var result: Boolean? = null
    // On API 26 and above, the platform PackageManager answer is tried first; on older versions,
    // or when that call yields nothing, the class-loading fallback decides.
    if (Build.VERSION.SDK_INT >= 26) {
        if (instantAppChecker == null || appContext != cachedContext) {
            instantAppChecker = InstantAppChecker(appContext.packageManager, 21)
        }
        val checker = instantAppChecker!!
        // PackageManager.isInstantApp() is looked up reflectively once and cached.
        if (InstantAppChecker.isInstantAppMethod == null) {
            try {
                InstantAppChecker.isInstantAppMethod = PackageManager::class.java.getDeclaredMethod("isInstantApp")
            } catch (_: NoSuchMethodException) {
            }
        }
        val method = InstantAppChecker.isInstantAppMethod
        // A missing method or a failed invocation leaves result null, which sends control to the
        // fallback below.
        if (method != null) {
            result = try {
                method.invoke(checker.packageManager as PackageManager) as Boolean?
            } catch (_: InvocationTargetException) {
                null
            } catch (_: IllegalAccessException) {
                null
            }
        }
    }

    cachedContext = appContext
    // The fallback reports true only if the named runtime class can be loaded by the app's class
    // loader.
    instantAppCache = result ?: try {
        appContext.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
        true
    } catch (_: ClassNotFoundException) {
        false
    }
    return instantAppCache!!
}

/**
 * Guesses whether a buffer holds UTF-8 text by sampling its start. It returns false as soon as a
 * control character other than whitespace appears, or when a multi-byte sequence is cut off.
 */
fun isProbablyUtf8(source: okio.Buffer): Boolean {
    return try {
        val prefix = okio.Buffer()
        val byteCount = minOf(source.size, 64L)
        // copyTo copies without consuming, so source keeps all its bytes for the caller.
        source.copyTo(prefix, 0, byteCount)
        // At most 16 code points from the first 64 bytes are checked; an empty buffer yields true.
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            // Tab, newline and carriage return are ISO control characters but also whitespace, so
            // they do not fail the test.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        true
    } catch (_: EOFException) { false }
}

/**
 * Builds a runtime instance of an annotation interface as a dynamic proxy. ProxyHandler answers
 * member calls from map and methods.
 */
fun <T : Any> createAnnotationInstance(annotationClass: Class<T>, map: Map<*, *>?, methods: List<*>): T {
    // hashCode and toString values are computed lazily on first use and then reused by the
    // handler.
    val mapRef = lazy(AnnotationHashCode(map, 19))
    val classRef = lazy(AnnotationToString(annotationClass, map, false, 7))
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        ProxyHandler(annotationClass, map, classRef, mapRef, methods)
    ) as T
}

fun createAnnotationsResolver(context: ResolverContext, annotationsOwner: AnnotationOwner): AnnotationsResolver {
    return AnnotationsResolver(context, annotationsOwner, false)
}

/**
 * Pulls the Application from ViewModel creation extras and throws IllegalArgumentException when
 * the factory did not supply one.
 */
fun requireApplication(extras: CreationExtras): Application {
    val value = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
        ?: throw IllegalArgumentException("Required value was null.")
    return value as Application
}

/**
 * Strips prefix from the front of name. For example, "a.b.c" minus "a.b" gives "c", a name equal
 * to the prefix gives ROOT, and a root prefix returns name unchanged.
 */
fun removePackagePrefix(name: QualifiedName, prefix: QualifiedName): QualifiedName {
    val equals = name == prefix
    val nameRaw = name.raw
    val prefixRaw = prefix.raw
    // "a.bcd" starts with the text "a.bc" but the next character is 'd', not '.', so name is
    // returned untouched.
    if (!equals && !prefixRaw.isRoot()) {
        val nameText = nameRaw.text
        val prefixText = prefixRaw.text
        // Only strip a prefix that ends on a segment boundary.
        if (!nameText.startsWith(prefixText) || nameText[prefixText.length] != '.') {
            return name
        }
    }
    if (prefixRaw.isRoot()) {
        return name
    }
    return if (name == prefix) {
        QualifiedName.ROOT
    } else {
        // The extra +1 drops the dot that separates the prefix from the rest.
        QualifiedName(nameRaw.text.substring(prefixRaw.text.length + 1))
    }
}

/**
 * Maps a proctoring message to its violation label, with null for no violation. The when has no
 * else, so each new ProctorMessage subtype needs a branch here.
 */
fun describeFaceState(message: ProctorMessage): String? =
    when (message) {
        is NoViolation -> null
        is PartialFace -> "UserNotFullyVisible"
        is SmallFace -> "SmallFace"
        is MultipleFaces -> "MultipleUsers"
        is FaceOrientation -> "HeadFacingAwayFromCamera"
        is NoFace -> "NoUsers"
    }

/**
 * Rounds to one decimal and returns it as text; for example, 2.36 becomes 23.6, its fraction 0.6
 * is at least 0.5, so it rounds to 24, giving "2.4".
 */
fun formatFloatRounded(f: Float): String {
    // decimals always evaluates to 1, so p is 10 and the integer branch at the end is never taken.
    val decimals = Math.max(1, 0)
    val p = Math.pow(10.0, decimals.toDouble()).toFloat()
    var tmp = f * p
    tmp = (if (tmp - tmp.toInt() >= 0.5f) tmp.toInt() + 1 else tmp.toInt()).toFloat() / p
    return if (decimals > 0) tmp.toString() else tmp.toInt().toString()
}

/**
 * Base class with empty hooks; subclasses override only the ones they need.
 */
abstract class ComposeHelpers {
    open fun bindFab(button: FloatingActionButton) {
    }

    open fun onStopped() {
    }
}

/**
 * Combines filters: none gives an EmptyFilter, one is returned as is, and two or more are wrapped
 * in a ListFilter.
 */
fun combineSources(vararg sources: Filter): Filter {
    val list = sources.asList()
    // asList() is a view over the vararg array, so the ListFilter reads that array directly.
    return when {
        list.isEmpty() -> EmptyFilter()
        list.size == 1 -> list[0]
        else -> ListFilter(list)
    }
}

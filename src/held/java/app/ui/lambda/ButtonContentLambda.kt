/*
 * Packs four composable call shapes into one two-argument function object, selected by kind, which
 * each public constructor fixes at 0 to 3. The untyped fields context, payload and tint hold that
 * constructor's arguments and are cast back to their real types inside invoke, so each branch's
 * casts must match the constructor that set that kind. Kinds 0, 1 and 3 forward to another
 * composable with changed flags derived from size. Kind 2 instead builds its own layout node
 * measured by RowLayout.rowMeasure, tags it with an id-based test tag and places a tinted image
 * inside it.
 */
package app.ui.lambda

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.brand.ui.CloseOrBackIconContent
import app.compose.view.ComposableFn
import app.controller.ControllerState
import app.dispatch.HeaderValues
import app.fields.FieldController
import app.graphics.Color
import app.graphics.ColorConversions
import app.animation.ColorProvider
import app.graphics.Paint
import app.groups.ComposeGroups
import app.material.ScreenState
import app.measure.ModifierMaterializer
import app.modifier.Alignment
import app.modifier.Modifier
import app.modifier.ModifierCompanion
import app.node.ComposeNodeCompanion
import app.platform.PlatformModifiers
import app.runtime.Composer
import app.runtime.ComposerUtils
import app.runtime.NodeUpdater
import app.support.util.ComposeRuntime
import app.text.TextDirection
import app.ui.layout.LayoutArrangements
import app.ui.layout.RowLayout
import kotlin.jvm.internal.Lambda

/**
 * kind selects the branch in invoke and is only ever 0 to 3 because every public constructor
 * passes a fixed value; context, payload and tint change meaning per kind, e.g. for kind 2 context
 * is the tag suffix, payload the click action and tint an optional Color.
 */
class ButtonContentLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val enabled2: Boolean,
    val size: Int,
    val context: Any?,
    val payload: Any?,
    val tint: Any?
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    /**
     * Kind 0: onClick goes into context, direction into payload and element into tint, matching
     * the casts in the first branch.
     */
    constructor(
        onClick: DataStoreHolder,
        enabled: Boolean,
        direction: TextDirection,
        enabled2: Boolean,
        element: SuspendPointerInputElement,
        size: Int
    ) : this(0, enabled, enabled2, size, onClick, direction, element)

    /**
     * Kind 1: the Context goes into context, the ScreenState into payload and the icon content
     * into tint.
     */
    constructor(
        context: Context,
        enabled: Boolean,
        enabled2: Boolean,
        state: ScreenState,
        content: ComposableFn,
        size: Int
    ) : this(1, enabled, enabled2, size, context, state, content)

    /**
     * Kind 2: id becomes the test tag suffix, onClick the payload and tint stays the tint; in this
     * kind size is read as a drawable resource id rather than as flags.
     */
    constructor(
        id: String,
        enabled: Boolean,
        enabled2: Boolean,
        onClick: Function0<*>,
        size: Int,
        tint: Color?
    ) : this(2, enabled, enabled2, size, id, onClick, tint)

    /**
     * Kind 3: state, controller and modifier fill context, payload and tint in that order, and the
     * branch casts them back in the same order.
     */
    constructor(
        enabled: Boolean,
        enabled2: Boolean,
        state: ControllerState,
        controller: FieldController,
        modifier: Modifier,
        size: Int
    ) : this(3, enabled, enabled2, size, state, controller, modifier)

    override fun invoke(composer: Composer?, flags: Int) {
        when (kind) {
            0 -> {
                // Sets bit 0 of size before updateChangedFlags, e.g. a size of 6 becomes 7; the
                // same derivation is used by kinds 1 and 3.
                val changedFlags: Int = ComposerUtils.updateChangedFlags(size or 1)
                val element = tint as SuspendPointerInputElement
                ComposeRuntime.handle(
                    context as DataStoreHolder,
                    enabled,
                    payload as TextDirection,
                    enabled2,
                    element,
                    composer,
                    changedFlags
                )
            }
            1 -> {
                val changedFlags: Int = ComposerUtils.updateChangedFlags(size or 1)
                val icon: ComposableFn = tint as ComposableFn
                CloseOrBackIconContent.show(
                    context as Context,
                    enabled,
                    enabled2,
                    payload as ScreenState,
                    icon,
                    composer,
                    changedFlags
                )
            }
            2 -> {
                // When the flags masked with 0xb equal 2 and the composer is skipping, the whole
                // group is skipped and nothing is drawn.
                if ((flags and 0xb) == 2 && composer!!.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                val arrangement = LayoutArrangements.Center
                val alignment = Alignment.CenterHorizontally
                val modifierBase = ModifierCompanion
                // The test tag is the fixed prefix plus the id; a null id yields the suffix "null"
                // through string concatenation. modifierFor then adds the two enabled flags and
                // the click action.
                val modifier = HeaderValues.modifierFor(
                    PlatformModifiers.tag(
                        androidx.compose.foundation.layout.c_2.c,
                        "SAVED_PAYMENT_METHOD_CARD_TEST_TAG_" + (context as String?)
                    ),
                    enabled,
                    enabled2,
                    payload as Function0<*>
                )

                // Two replaceable groups and a reusable node are opened here in that order; the
                // only closing call in this branch is endGroup at its end, so any change must keep
                // the starts balanced with it.
                composer!!.startReplaceableGroup(-483455358)
                val measurePolicy = RowLayout.rowMeasure(arrangement, alignment, composer)

                composer.startReplaceableGroup(-1323940314)
                val hash: Int = composer.compoundKeyHash
                val compositionContext = composer.getCompositionContext()
                val nodeFactory = ComposeNodeCompanion.Constructor
                val materialized = ModifierMaterializer.materializerOf(modifier)

                composer.startReusableNode()
                // A new node is created only while the composer is inserting; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.apply(composer, measurePolicy, ComposeNodeCompanion.setMeasurePolicy)
                ComposerUtils.apply(composer, compositionContext, ComposeNodeCompanion.setDensity)
                val setHash = ComposeNodeCompanion.setCompositeKeyHash
                // The composite key hash is written on first insertion, or when the remembered
                // value differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeGroups.updateHash(hash, composer, hash, setHash)
                }

                ComposeGroups.content(0, materialized, NodeUpdater(composer), composer, 2058660585)

                // size holds the drawable resource id here
                val painter = ComposeRuntime.painter(size, composer)

                // With a tint the image gets a Paint carrying a mode-5 color filter: API 29 and
                // later build it through ColorProvider.tint, older releases convert the packed
                // color to ARGB and use a PorterDuffColorFilter. Without a tint the paint stays
                // null.
                val color = tint as Color?
                val paint: Paint? = if (color != null) {
                    val colorValue = color.packedValue
                    val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        ColorProvider.tint(colorValue, 5)
                    } else {
                        val argb: Int = ColorConversions.toArgb(colorValue)
                        val mode = ColorConversions.toPorterDuffMode(5)
                        PorterDuffColorFilter(argb, mode)
                    }
                    Paint(colorValue, 5, filter)
                } else null

                // The image modifier is built from the bare ModifierCompanion, not from the tagged
                // row modifier, so the tag and click handling stay on the row node.
                val finalModifier = androidx.compose.foundation.layout.c_2.r(
                    androidx.compose.foundation.layout.c_2.e(modifierBase, 40),
                    56
                )
                // Draws the painter loaded from the resource id with the optional tint paint.
                ComposeRuntime.image(
                    painter,
                    null,
                    finalModifier,
                    null,
                    null,
                    0.0f,
                    paint,
                    composer,
                    440,
                    56
                )
                ComposeGroups.endGroup(composer, false, true, false, false)
            }
            else -> {
                // Any kind other than 0 to 2 lands here, and only the fourth constructor sets such
                // a kind, 3.
                val changedFlags: Int = ComposerUtils.updateChangedFlags(size or 1)
                val visible: Boolean = enabled2
                val e = context as ControllerState
                HeaderValues.draw(enabled, visible, e, payload as FieldController, tint as Modifier, composer, changedFlags)
            }
        }
        Unit
    }
}

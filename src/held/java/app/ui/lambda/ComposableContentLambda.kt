/*
 * Two-argument composable function object with three behaviours selected by kind, each skipped
 * entirely when the masked flags equal 2 and the composer is skipping. Kind 0 provides a
 * configuration local around a PointerInputContentLambda, and kind 1 draws a field decoration
 * container. Any other kind builds a layout node whose modifier comes from a click action plus
 * padding, then runs the stored content inside it. The secondary constructor only creates kind 0;
 * other kinds need the primary constructor with source, element and content of the types their
 * branch casts to.
 */
package app.ui.lambda

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.compose.view.ComposableFn
import app.compose.view.ComposableLambdas
import app.dispatch.HeaderValues
import app.graphics.Shape
import app.groups.ComposeGroups
import app.interaction.InteractionSource
import app.animation.ColorScheme
import app.material.FieldDecorations
import app.measure.ModifierMaterializer
import app.modifier.Alignment
import app.modifier.ModifierCompanion
import app.node.ComposeNodeCompanion
import app.platform.PlatformConfiguration
import app.platform.PlatformLocals
import app.runtime.Composer
import app.runtime.ComposerUtils
import app.runtime.NodeUpdater
import app.ui.layout.GuideScope
import app.ui.layout.LayoutArrangements
import app.ui.layout.PaddingValues
import app.ui.layout.RowLayout
import kotlin.jvm.internal.Lambda

/**
 * flag and flag2 are passed on unchanged to every branch's callee; for kind 0 they become the
 * cursorStyleEnabled and keepClickable values of the inner lambda.
 */
class ComposableContentLambda(
    val flag: Boolean,
    val flag2: Boolean,
    val source: Any?,
    val element: Any?,
    val content: Any?,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    /**
     * Maps host, element and onClick to source, element and content, and fixes kind at 0.
     */
    constructor(
        host: PlatformConfiguration,
        element: SuspendPointerInputElement,
        flag: Boolean,
        onClick: DataStoreHolder,
        flag2: Boolean
    ) : this(flag, flag2, host, element, onClick, 0)

    override fun invoke(composer: Composer?, flags: Int) {
        when (kind) {
            0 -> {
                if ((flags and 0xb) == 2 && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The configuration in source is provided through LocalConfiguration, so the
                    // composable wrapped by ComposableLambdas.composable runs with it.
                    val provided = PlatformLocals.LocalConfiguration.provides(source as PlatformConfiguration)
                    val pointerElement = element as SuspendPointerInputElement
                    val onClick = content as DataStoreHolder
                    ComposerUtils.provide(
                        provided,
                        ComposableLambdas.composable(
                            composer,
                            -1338858912,
                            PointerInputContentLambda(pointerElement, flag, onClick, flag2)
                        ),
                        composer,
                        56
                    )
                }
                Unit
            }
            1 -> {
                if ((flags and 0xb) == 2 && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // source, element and content must be an InteractionSource, a ColorScheme and
                    // a Shape here; any other type fails the cast with a ClassCastException.
                    FieldDecorations.container(
                        flag,
                        flag2,
                        source as InteractionSource,
                        element as ColorScheme,
                        content as Shape,
                        0.0f,
                        0.0f,
                        composer,
                        12582912,
                        96
                    )
                }
                Unit
            }
            else -> {
                if ((flags and 0xb) == 2 && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The node's modifier starts from modifierFor, with source as the click action
                    // and both flags, and element must be PaddingValues.
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        HeaderValues.modifierFor(ModifierCompanion, flag, flag2, source as Function0<*>),
                        element as PaddingValues
                    )
                    composer!!.startReplaceableGroup(-483455358)
                    // Children are arranged from the start and centered vertically.
                    val measurePolicy = RowLayout.rowMeasure(LayoutArrangements.Start, Alignment.CenterVertically, composer)

                    composer.startReplaceableGroup(-1323940314)

                    val hash: Int = composer.compoundKeyHash
                    val compositionContext = composer.getCompositionContext()
                    val nodeFactory = ComposeNodeCompanion.Constructor
                    val materialized = ModifierMaterializer.materializerOf(modifier)

                    composer.startReusableNode()
                    // A new node is created only while inserting; recomposition reuses the
                    // existing one.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.apply(composer, measurePolicy, ComposeNodeCompanion.setMeasurePolicy)
                    ComposerUtils.apply(composer, compositionContext, ComposeNodeCompanion.setDensity)
                    val setHash = ComposeNodeCompanion.setCompositeKeyHash
                    // The composite key hash is written on first insertion or when the remembered
                    // value no longer matches.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeGroups.updateHash(hash, composer, hash, setHash)
                    }

                    ComposeGroups.content(0, materialized, NodeUpdater(composer), composer, 2058660585)

                    // content must be a ComposableFn; it runs with GuideScope as receiver and 6 as
                    // its flags while the node started above is still open, before endGroup.
                    val scope = GuideScope
                    (content as ComposableFn).invoke(scope, composer, 6)

                    ComposeGroups.endGroup(composer, false, true, false, false)
                }
                Unit
            }
        }
    }
}

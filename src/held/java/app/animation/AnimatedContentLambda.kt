/*
 * Supplies composable content whose behaviour depends on tag, and is invoked with a Composer and
 * an Int of changed flags. Tags 0 and 1 run identical code: they derive insets from a Row built
 * over the captured Box and SubcomposeScope, turn them into PaddingValues and pass those to
 * animation. Any other tag treats owner as a StateEntry and content as the item to show. It
 * remembers a TransitionContent, an ExitSpec, an AnimationState and a DisposeDecider across
 * recompositions, then hands them with a nested composable lambda to
 * androidx.compose.animation.a_2.a. Each branch casts the untyped constructor fields, so every tag
 * needs values of the types that branch expects.
 */
package app.animation

import app.compose.content.ContentRegistry
import app.compose.decisions.DisposeDecider
import app.compose.items.ItemContentLambda
import app.compose.lambda.ComposableContent
import app.compose.lambda.ComposableLambdas
import app.compose.modifier.ModifierCompanion
import app.compose.predicates.TargetMatcher
import app.compose.view.Composer
import app.compose.view.ComposerCompanion
import app.layout.SubcomposeScope
import app.session.StateEntry
import app.transition.AnimationState
import app.transition.ExitSpec
import app.transition.TransitionContent
import app.transition.TransitionListener
import app.ui.layout.Box
import app.ui.layout.ContentLayoutLambda
import app.ui.layout.PaddingValues
import app.ui.layout.Row
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * The captured values change role with the tag: owner is a Box for tags 0 and 1 but a StateEntry
 * otherwise, and sizes, weights and index are likewise cast to different types per branch.
 */
class AnimatedContentLambda(
    val tag: Int,
    val animation: ComposableContent,
    val owner: Any?,
    val content: Any?,
    val sizes: Any?,
    val weights: Any?,
    val index: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * o1 must be the Composer and o2 a Number holding the changed flags; any other types fail with
     * a ClassCastException.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        when (tag) {
            0 -> {
                // Skips the whole group when the changed flags masked with 0xb equal 2 and the
                // composer reports it may skip; animation is then not called on this pass.
                if ((((o2 as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val box = owner as Box
                val scope = content as SubcomposeScope
                val deviceInfo = Row(box, scope)

                // Top padding comes from the Row only when sizes is empty; any element in sizes
                // sets it to 0f.
                val spacingTop = if ((sizes as ArrayList<*>).isEmpty()) {
                    deviceInfo.calculateTop()
                } else {
                    0f
                }

                // Bottom padding uses index, converted with scope.toDp, only when weights is
                // non-empty and index is non-null; for example, one entry in weights and index 48
                // gives scope.toDp(48), while an empty weights or a null index falls back to
                // calculateBottom().
                val spacingBottom = if (!(weights as ArrayList<*>).isEmpty()) {
                    when (val safehouseId = index as Int?) {
                        null -> deviceInfo.calculateBottom()
                        else -> scope.toDp(safehouseId)
                    }
                } else {
                    deviceInfo.calculateBottom()
                }

                // Start and end padding are both computed from deviceInfo against the scope's
                // current layout direction.
                val paddingStart = androidx.compose.foundation.layout.a_2.e(deviceInfo, scope.getLayoutDirection())
                val paddingEnd = androidx.compose.foundation.layout.a_2.d(deviceInfo, scope.getLayoutDirection())

                val paddingValues = PaddingValues(
                    paddingStart,
                    spacingTop,
                    paddingEnd,
                    spacingBottom
                )

                animation.invoke(paddingValues, composer, 0)
                return Unit
            }
            // Repeats tag 0 step for step, so both tags produce the same PaddingValues from the
            // same captured values.
            1 -> {
                if ((((o2 as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val box = owner as Box
                val scope = content as SubcomposeScope
                val deviceInfo = Row(box, scope)

                val spacingTop = if ((sizes as ArrayList<*>).isEmpty()) {
                    deviceInfo.calculateTop()
                } else {
                    0f
                }

                val spacingBottom = if (!(weights as ArrayList<*>).isEmpty()) {
                    when (val safehouseId = index as Int?) {
                        null -> deviceInfo.calculateBottom()
                        else -> scope.toDp(safehouseId)
                    }
                } else {
                    deviceInfo.calculateBottom()
                }

                val paddingStart = androidx.compose.foundation.layout.a_2.e(deviceInfo, scope.getLayoutDirection())
                val paddingEnd = androidx.compose.foundation.layout.a_2.d(deviceInfo, scope.getLayoutDirection())

                val paddingValues = PaddingValues(
                    paddingStart,
                    spacingTop,
                    paddingEnd,
                    spacingBottom
                )

                animation.invoke(paddingValues, composer, 0)
                return Unit
            }
            else -> {
                if ((((o2 as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // Each startReplaceableGroup is paired with composer.end(false); the keys and the
                // order of these groups must stay the same on every composition, or remembered
                // values would be read from the wrong slots.
                composer.startReplaceableGroup(-492369756)
                var currentItem = composer.rememberedValue()
                val empty = ComposerCompanion.empty
                val listener = sizes as Function1<Any?, Any?>
                val transitionScope = weights as TransitionListener
                // The TransitionContent is built by listener only on the first composition; later
                // compositions read the stored one back instead of calling listener again.
                if (currentItem === empty) {
                    currentItem = listener.invoke(transitionScope) as TransitionContent
                    composer.updateRememberedValue(currentItem)
                }
                composer.end(false)
                val selectedItem = currentItem as TransitionContent

                val stateEntry = owner as StateEntry

                val selectedItemNew = stateEntry.segment()
                val property = selectedItemNew.targetState()
                // True when the segment's target state equals content; a change in this value
                // invalidates the remembered ExitSpec below.
                val isSelectedItem: Boolean? = property == content

                composer.startReplaceableGroup(1157296644)
                val selectorItemChanged = composer.changed(isSelectedItem)
                var option = composer.rememberedValue()

                // The ExitSpec is ExitSpec.none while content is the target; otherwise it is the
                // exit of a fresh listener call, not of the remembered TransitionContent.
                if (selectorItemChanged || option === empty) {
                    if (stateEntry.segment().targetState() == content) {
                        option = ExitSpec.none
                    } else {
                        val currentItem2 = listener.invoke(transitionScope)
                        option = (currentItem2 as TransitionContent).exit
                    }
                    composer.updateRememberedValue(option)
                }
                composer.end(false)

                val selectedOption = option as ExitSpec
                composer.startReplaceableGroup(-492369756)

                var option2 = composer.rememberedValue()

                val selectedItemRef = stateEntry.targetStateHolder
                // The AnimationState is created only once, with isTarget taken from the holder's
                // current value; isTarget is then overwritten on every composition that reaches
                // this point, so it follows the holder.
                if (option2 === empty) {
                    val isSelected = content == selectedItemRef.getValue()
                    val childState = AnimationState()
                    option2 = childState
                    childState.isTarget = isSelected
                    composer.updateRememberedValue(option2)
                }
                composer.end(false)
                val animationState = option2 as AnimationState

                val animationSpec = selectedItem.enter
                val modifier = androidx.compose.ui.layout.a_2.b(ModifierCompanion.instance, ContentLayoutLambda(selectedItem, 11))

                val isSelected2 = content == selectedItemRef.getValue()
                animationState.isTarget = isSelected2

                val animKey = modifier.then(animationState)

                val scopeHashCode = TargetMatcher(content, 4)

                composer.startReplaceableGroup(841088387)
                val newEventChanged = composer.changed(selectedOption)
                var option3 = composer.rememberedValue()

                // A new DisposeDecider is made whenever the ExitSpec changes, so the function
                // passed on wraps the current exit spec.
                if (newEventChanged || option3 === empty) {
                    option3 = DisposeDecider(selectedOption, 26)
                    composer.updateRememberedValue(option3)
                }
                val function = option3 as Function2<*, *, *>
                composer.end(false)

                val option4 = index as ContentRegistry
                val transitionTypeEnd = animation

                // Receives the state entry, a TargetMatcher for content, the combined modifier,
                // the enter and exit specs, the DisposeDecider and a composable lambda that
                // renders the item through ItemContentLambda with tag 2.
                androidx.compose.animation.a_2.a(
                    stateEntry,
                    scopeHashCode,
                    animKey,
                    animationSpec,
                    selectedOption,
                    function,
                    ComposableLambdas.composableLambda(
                        composer,
                        -616195562,
                        ItemContentLambda(transitionScope, content, option4, transitionTypeEnd, 2)
                    ),
                    composer,
                    12582912
                )
                return Unit
            }
        }
    }
}

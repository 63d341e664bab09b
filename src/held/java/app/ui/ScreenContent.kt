/*
 * Builds the composable bodies for an option dropdown and for the writing and practice answer
 * screens, one invoke per mode. The menu form turns each option string into a remembered
 * ActionCallback click and a MenuContent label. The answer forms place an AnswerContent inside
 * ScreenSurface, with a modifier made from the incoming inner padding. While primaryState holds
 * true, they also add a dialog whose dismiss and proceed actions are remembered across
 * recompositions. The constructor fills all fields, and every call reuses them unchanged.
 */
package app.ui

import app.analytics.screen.ScreenViewEvent
import androidx.lifecycle.ViewModel
import colors.AppColors
import lambdas.ComposableLambdas
import layout.InnerPadding
import layout.MenuScope
import practice.PracticeTask
import practice.PracticeViewModel
import resources.Colors
import runtime.ComposeEmpty
import runtime.StateHolder
import runtime.UiComposer
import screen.ScreenSurface
import writing.AnswerContent
import app.survey.ViewModelAction
import writing.WritingTask
import writing.WritingViewModel

/**
 * Content of the option dropdown menu and of the two writing answer screens, selected by [mode].
 */
class ScreenContent : (Any?, Any?, Any?) -> Unit {
    /**
     * Set by the constructor: 1 for writing, 2 for practice, 0 for the menu. invoke treats any
     * value other than 0 and 1 as practice.
     */
    val mode: Int
    /**
     * In the answer modes, its Boolean value decides whether the dialog is composed. In the menu
     * mode, it is passed to every ActionCallback as x.
     */
    val primaryState: StateHolder<Any?>
    /**
     * The option list in mode 0, the view model in modes 1 and 2.
     */
    val source: Any?
    val secondaryState: StateHolder<Any?>
    /**
     * The input callback in mode 0, the task in modes 1 and 2. In the same way, extra is the field
     * key in mode 0 and the answer state holder otherwise.
     */
    val payload: Any?
    val extra: Any?

    constructor(
        primaryState: StateHolder<Any?>,
        viewModel: WritingViewModel,
        secondaryState: StateHolder<Any?>,
        task: WritingTask,
        extra: StateHolder<Any?>
    ) {
        // Writing screen variant.
        mode = 1
        this.primaryState = primaryState
        source = viewModel
        this.secondaryState = secondaryState
        payload = task
        this.extra = extra
    }

    constructor(
        primaryState: StateHolder<Any?>,
        viewModel: PracticeViewModel,
        secondaryState: StateHolder<Any?>,
        task: PracticeTask,
        extra: StateHolder<Any?>
    ) {
        mode = 2
        this.primaryState = primaryState
        source = viewModel
        this.secondaryState = secondaryState
        payload = task
        this.extra = extra
    }

    /**
     * Menu variant: the options must be Strings, since each item is passed to ActionCallback's
     * String constructor.
     */
    constructor(
        options: List<*>,
        callback: (Any?) -> Unit,
        key: String,
        primaryState: StateHolder<Any?>,
        secondaryState: StateHolder<Any?>
    ) {
        mode = 0
        source = options
        payload = callback
        extra = key
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                p1 as MenuScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()

                // Nothing changed and the composer may skip this group
                if ((changedFlags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // One menu item per option, in list order; an empty list composes no items.
                    for (item in source as List<String>) {
                        // Each item's click callback is remembered inside its own group, opened
                        // and closed around the remember for that iteration.
                        composer.startGroup(1171558518)
                        val itemChanged = composer.changed(item)
                        val callback = payload as (Any?) -> Unit
                        // The cached callback is rebuilt when the option text, the input callback
                        // or the key changed, or when nothing is remembered yet. An unchanged item
                        // keeps the same ActionCallback instance.
                        var invalid = itemChanged or composer.changed(callback)
                        val key = extra as String
                        invalid = invalid or composer.changed(key)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === ComposeEmpty.EMPTY) {
                            // primaryState and secondaryState become the ActionCallback's x and y,
                            // so picking an option sets primaryState to it and clears
                            // secondaryState.
                            val callbackImpl = ActionCallback(item, callback, key, primaryState, secondaryState)
                            composer.updateRememberedValue(callbackImpl)
                            remembered = callbackImpl
                        }
                        val click = remembered as () -> Unit
                        composer.endGroup(false)
                        // The cached click and the mode 0 MenuContent label, wrapped as a
                        // composable lambda, are passed on with the composer.
                        com.bumptech.glide.d_2.e(
                            click, null, false, null, null,
                            ComposableLambdas.create(composer, 1363158401, MenuContent(item, 0)),
                            composer, 196608
                        )
                    }
                }
            }

            1 -> {
                val paddingValues = p1 as InnerPadding
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()
                // When bits 0b110 of the flags are empty, the padding is compared here: 4 marks it
                // changed, 2 unchanged. With incoming flags 16 and equal padding the flags become
                // 18, which passes the skip test below if canSkip agrees. With changed padding
                // they become 20, and the screen is recomposed.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
                } else {
                    changedFlags
                }

                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifier is built from the incoming padding, which is why a padding
                    // change counts in the skip test above.
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c,
                        paddingValues
                    )
                    val task = payload as WritingTask
                    val answerState = extra as StateHolder<Any?>
                    // AnswerContent receives secondaryState, the task, the answer state and
                    // primaryState, with 0 here and 1 in the practice branch.
                    ScreenSurface.show(
                        modifier,
                        null,
                        false,
                        ComposableLambdas.create(
                            composer,
                            600618327,
                            AnswerContent(secondaryState, task, answerState, primaryState, 0)
                        ),
                        composer,
                        3072,
                        6
                    )

                    // The answer-quickly dialog is shown while the primary state is true
                    if (primaryState.value as Boolean) {
                        val color = AppColors.color(Colors.blue, composer)
                        val event = ScreenViewEvent.SCREEN_VIEW_EXAM_WRITING_ANSWER_QUICKLY
                        // The dismiss action is cached in its own group and rebuilt only when
                        // primaryState changed or nothing is remembered. DialogDismissAction gets
                        // primaryState with 1 here and 2 in the practice branch.
                        composer.startGroup(1812680118)
                        val stateChanged = composer.changed(primaryState)
                        var dismiss = composer.rememberedValue()
                        val empty = ComposeEmpty.EMPTY
                        if (stateChanged || dismiss === empty) {
                            dismiss = DialogDismissAction(primaryState, 1)
                            composer.updateRememberedValue(dismiss)
                        }
                        val dismissAction = dismiss as () -> Unit
                        composer.endGroup(false)

                        // The proceed action is cached separately and rebuilt when a different
                        // view model instance arrives, tested with changedInstance rather than
                        // changed.
                        composer.startGroup(1812682486)
                        val viewModel = source as ViewModel
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var proceed = composer.rememberedValue()
                        if (viewModelChanged || proceed === empty) {
                            proceed = ViewModelAction(viewModel as WritingViewModel)
                            composer.updateRememberedValue(proceed)
                        }
                        val proceedAction = proceed as () -> Unit
                        composer.endGroup(false)

                        android.support.v4.media.session.f_2.i(
                            color, event, null, dismissAction, proceedAction, null, composer, 48
                        )
                    }
                }
            }

            else -> {
                // Reached for mode 2 and any value other than 0 and 1. The steps match mode 1,
                // with PracticeTask, PracticeViewModel and different group keys.
                val paddingValues = p1 as InnerPadding
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
                } else {
                    changedFlags
                }

                if ((flags and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c,
                        paddingValues
                    )
                    val task = payload as PracticeTask
                    val answerState = extra as StateHolder<Any?>
                    ScreenSurface.show(
                        modifier,
                        null,
                        false,
                        ComposableLambdas.create(
                            composer,
                            -624837656,
                            AnswerContent(secondaryState, task, answerState, primaryState, 1)
                        ),
                        composer,
                        3072,
                        6
                    )

                    // The answer-quickly dialog is shown while the primary state is true
                    if (primaryState.value as Boolean) {
                        val color = AppColors.color(Colors.blue, composer)
                        // The practice branch reports the same writing answer-quickly screen view
                        // event as the writing branch.
                        val event = ScreenViewEvent.SCREEN_VIEW_EXAM_WRITING_ANSWER_QUICKLY
                        composer.startGroup(2005930923)
                        val stateChanged = composer.changed(primaryState)
                        var dismiss = composer.rememberedValue()
                        val empty = ComposeEmpty.EMPTY
                        if (stateChanged || dismiss === empty) {
                            dismiss = DialogDismissAction(primaryState, 2)
                            composer.updateRememberedValue(dismiss)
                        }
                        val dismissAction = dismiss as () -> Unit
                        composer.endGroup(false)

                        composer.startGroup(2005933291)
                        val viewModel = source as ViewModel
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var proceed = composer.rememberedValue()
                        if (viewModelChanged || proceed === empty) {
                            proceed = ViewModelAction(viewModel as PracticeViewModel)
                            composer.updateRememberedValue(proceed)
                        }
                        val proceedAction = proceed as () -> Unit
                        composer.endGroup(false)

                        android.support.v4.media.session.f_2.i(
                            color, event, null, dismissAction, proceedAction, null, composer, 48
                        )
                    }
                }
            }

        }
    }
}

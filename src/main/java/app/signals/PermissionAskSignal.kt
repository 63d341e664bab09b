package app.signals

import com.valviren.R
import languagetest.selectableanswer.ContinueEvents

/**
 * Asks whether to go on, once a selectable-answer template has set up its item (written from
 * SelectableAnswerViewModel, which sends it last; no file declared it).
 */
object PermissionAskSignal : ContinueEvents(
    R.string.template_continue_title,
    R.string.template_continue_message,
    R.string.template_completed_positive,
    0,
)

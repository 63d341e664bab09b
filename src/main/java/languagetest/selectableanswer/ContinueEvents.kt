package languagetest.selectableanswer

/**
 * A dialog that a selectable-answer template's view model asks its screen to show (written from
 * SelectableAnswerViewModel and the gap-fill paragraph template that shows it; no file declared it): its texts'
 * string resources, 0 for no negative button.
 */
open class ContinueEvents(val title: Int, val message: Int, val positiveText: Int, val negativeText: Int)

package recording

/**
 * The item's start, handed to the read-aloud template's view model when its item first shows (written from the
 * template's event collector, which alone names it).
 */
object StartEvent : ReadAloudIntent()

package app.section.start

/** The section start's countdown has run out. */
object SectionIntroFinished

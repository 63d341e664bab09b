package app.languagetest.expandable

/** An event of the test's area, sent on the area view model's events (its flow's start is [SingletonTypeA]). */
abstract class AreaState

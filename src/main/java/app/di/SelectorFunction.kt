package app.di

/**
 * A `distinctUntilChangedBy` key: kind 26 (the in-exam banner flow, `LanguageTestViewModel`) keys
 * each warning by itself, so a warning repeated in a row reaches the banner once.
 */
class SelectorFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}

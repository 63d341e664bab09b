package app.di2

/**
 * A `distinctUntilChanged` equivalence: kind 27 (the sytarel state's audio analysis flag in the
 * in-exam banner flow, `LanguageTestViewModel`) counts equal values as the same.
 */
class EquivalenceCheck(private val kind: Int) : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new
}

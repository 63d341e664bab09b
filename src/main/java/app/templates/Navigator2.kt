package app.templates

/**
 * A template's view model as the exam names it by its item (written from the template view models that
 * implement it; no file declared it).
 */
interface Navigator2 {
    fun getItemId(): String
}

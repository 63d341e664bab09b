package app.leadform

/**
 * Whether the form's error screen takes input: not while a request runs (`secondSection`). Written
 * from the lazy factory's `AppModules(14)`, a case that no file held.
 */
class FormIdle : (Any?) -> Boolean {
    override fun invoke(sending: Any?): Boolean = sending != true
}

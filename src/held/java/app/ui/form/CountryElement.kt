/*
 * Form element that hands out the supplied ExamSessionManager as its controller and always reports
 * itself enabled.
 */
package app.ui.form

/**
 * [FormElement] for choosing a country.
 */
data class CountryElement(
    override val identifier: ElementIdentifier,
    private val controller: ExamSessionManager
) : FormElement(identifier) {

    override val enabled: Boolean = true

    override fun getController(): EditableController = controller
}

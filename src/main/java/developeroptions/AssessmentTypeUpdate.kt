/*
 * View state carrying an assessment type name, which the observer shows in a toast.
 */
package developeroptions

class AssessmentTypeUpdate(public val assessmentTypeName: String) : DeveloperOptionsViewState()

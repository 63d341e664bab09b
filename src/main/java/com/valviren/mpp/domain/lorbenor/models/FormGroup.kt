package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface (corresponding to a data model) sets an object that should contain information
 * defining a group of form components
 */
interface FormGroup {
    /**
     * Unique identifier associated to the form group (package / session / channel)
     */
    val id: String

    /**
     * The form components associated to this form group.
     */
    val formComponents: List<FormComponentData>
}

package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface (corresponding to a data model) sets an object that should contain information
 * defining a Form component for which a user should provide data.
 */
interface FormComponentData {
    /**
     * Unique identifier associated to the form component data (country field, phone number component)
     */
    val fieldId: String
}

package com.valviren.mpp.domain.lorbenor.models.formcomponents

import com.valviren.mpp.domain.lorbenor.models.FormComponentData

/**
 * This sets the data for the user has the right to provide
 * his information.
 */
interface InfoFormComponentData : FormComponentData {
    /**
     * Boolean indicating wether the user is required to consent or not.
     */
    val isMandatory: Boolean
    /**
     * Nullable, so a component may carry no text to display.
     */
    val displayText: String?
}

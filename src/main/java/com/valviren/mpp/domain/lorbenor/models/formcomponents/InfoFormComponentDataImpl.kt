package com.valviren.mpp.domain.lorbenor.models.formcomponents

/**
 * Default implementation for this interface.
 */
data class InfoFormComponentDataImpl(
    override val fieldId: String,
    override val isMandatory: Boolean,
    override val displayText: String?,
) : InfoFormComponentData

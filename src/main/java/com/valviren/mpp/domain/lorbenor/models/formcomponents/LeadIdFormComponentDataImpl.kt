package com.valviren.mpp.domain.lorbenor.models.formcomponents

/**
 * Default implementation for this interface.
 */
data class LeadIdFormComponentDataImpl(
    override val fieldId: String,
) : LeadIdFormComponentData

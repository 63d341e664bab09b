package com.valviren.mpp.domain.lorbenor.models.formcomponents

/**
 * Default implementation for this interface.
 */
data class BackendFormComponentDataImpl(
    override val fieldId: String,
) : BackendFormComponentData

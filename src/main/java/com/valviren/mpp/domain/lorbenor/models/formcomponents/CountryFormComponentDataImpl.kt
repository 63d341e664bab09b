package com.valviren.mpp.domain.lorbenor.models.formcomponents

/**
 * Default implementation for this interface.
 */
data class CountryFormComponentDataImpl(
    override val fieldId: String,
) : CountryFormComponentData

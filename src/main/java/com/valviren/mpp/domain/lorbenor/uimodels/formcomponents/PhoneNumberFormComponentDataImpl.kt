/*
 * Data class backing PhoneNumberFormComponentData; its three adjacent nullable strings mean a
 * positional call that swaps them still compiles.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

data class PhoneNumberFormComponentDataImpl(
    override val fieldId: String,
    override val isMandatory: Boolean,
    override val dialPrefix: String?,
    override val displayText: String?,
    override val placeholderText: String?
) : PhoneNumberFormComponentData

/*
 * Data class backing EmailFormComponentData, where both texts may be null but fieldId must always
 * be given.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

data class EmailFormComponentDataImpl(
    override val fieldId: String,
    override val isMandatory: Boolean,
    override val displayText: String?,
    override val placeholderText: String?
) : EmailFormComponentData

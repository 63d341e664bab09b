/*
 * Data class backing FreeFormComponentData; its fields match EmailFormComponentDataImpl, but
 * instances of the two classes never compare equal.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

data class FreeFormComponentDataImpl(
    override val fieldId: String,
    override val isMandatory: Boolean,
    override val displayText: String?,
    override val placeholderText: String?
) : FreeFormComponentData

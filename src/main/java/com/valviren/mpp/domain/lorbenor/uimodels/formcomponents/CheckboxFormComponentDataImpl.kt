/*
 * Carries the field id, mandatory flag and nullable display text, and data class equality compares
 * all three.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

data class CheckboxFormComponentDataImpl(
    override val fieldId: String,
    override val isMandatory: Boolean,
    override val displayText: String?
) : CheckboxFormComponentData

/*
 * Extends UserFormComponentData with a nullable display text for a checkbox form field.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

import com.valviren.mpp.domain.lorbenor.models.formcomponents.UserFormComponentData

interface CheckboxFormComponentData : UserFormComponentData {
    val displayText: String?
}

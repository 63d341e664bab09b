/*
 * Extends UserFormComponentData with nullable display and placeholder texts for an email form
 * field.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

import com.valviren.mpp.domain.lorbenor.models.formcomponents.UserFormComponentData

interface EmailFormComponentData : UserFormComponentData {
    val displayText: String?
    val placeholderText: String?
}

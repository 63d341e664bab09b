/*
 * Extends UserFormComponentData for phone fields with a nullable dial prefix alongside optional
 * display and placeholder texts.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

import com.valviren.mpp.domain.lorbenor.models.formcomponents.UserFormComponentData

interface PhoneNumberFormComponentData : UserFormComponentData {
    val dialPrefix: String?
    val displayText: String?
    val placeholderText: String?
}

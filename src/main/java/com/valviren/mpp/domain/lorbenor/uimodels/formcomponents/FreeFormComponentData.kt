/*
 * Has the same two nullable texts as the email contract, but on a separate type for free-form
 * fields.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

import com.valviren.mpp.domain.lorbenor.models.formcomponents.UserFormComponentData

interface FreeFormComponentData : UserFormComponentData {
    val displayText: String?
    val placeholderText: String?
}

package com.valviren.mpp.domain.lorbenor.models.formcomponents

import com.valviren.mpp.domain.lorbenor.models.FormComponentData

/**
 * This sets the data for the user information form component where
 * the user will be able to provide his information regarding
 * his identity (firstname, lastname, phone number, email).
 */
interface UserFormComponentData : FormComponentData {
    /**
     * Whether the user must fill this field before the form can be submitted.
     */
    val isMandatory: Boolean
}

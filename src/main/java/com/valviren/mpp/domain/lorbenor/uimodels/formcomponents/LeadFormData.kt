/*
 * Groups a lead form's non-null title and buttonCTA text with its ordered list of
 * FormComponentData entries.
 */
package com.valviren.mpp.domain.lorbenor.uimodels.formcomponents

import com.valviren.mpp.domain.lorbenor.models.FormComponentData

data class LeadFormData(
    val buttonCTA: String,
    val title: String,
    val componentList: List<FormComponentData>
)

package com.valviren.mpp.domain.lorbenor.models.formcomponents

import com.valviren.mpp.domain.lorbenor.models.FormComponentData

/**
 * This sets the data applicable to format component where the data is only needed
 * for the backend.
 */
interface BackendFormComponentData : FormComponentData

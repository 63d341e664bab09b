package com.valviren.mpp.domain.lorbenor.models.formcomponents

/**
 * This sets the data applicable to lead id
 */
interface LeadIdFormComponentData : FrontendFormComponentData

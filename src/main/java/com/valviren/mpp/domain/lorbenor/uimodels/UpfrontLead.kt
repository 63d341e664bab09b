package com.valviren.mpp.domain.lorbenor.uimodels

import com.valviren.mpp.domain.lorbenor.models.UpfrontLeadUI

/**
 * Representing an Upfront leadId and upfrontLeadUI item to display
 */
data class UpfrontLead(val leadId: String, val upfrontLeadUI: UpfrontLeadUI)

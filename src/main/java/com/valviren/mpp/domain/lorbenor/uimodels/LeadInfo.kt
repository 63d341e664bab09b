/*
 * Pairs a lead id and its LeadType with a page web content string.
 */
package com.valviren.mpp.domain.lorbenor.uimodels

import com.valviren.mpp.domain.lorbenor.models.LeadType

data class LeadInfo(
    val id: String,
    val type: LeadType,
    val pageWebContent: String
)

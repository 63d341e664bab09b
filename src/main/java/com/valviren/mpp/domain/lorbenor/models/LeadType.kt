/*
 * Lists the lead kinds, each carrying the string that LeadTypeSerializer writes and reads for it.
 */
package com.valviren.mpp.domain.lorbenor.models

import kotlinx.serialization.Serializable

/**
 * Defines the separate types of leads
 */
@Serializable(with = LeadTypeSerializer::class)
enum class LeadType(val serializedName: String) {
    DUMB_LINK("dumb_link"), GATHER_DATA("form"), DIAL_NUMBER("dial_number"), UNKNOWN("unknown");
}

/*
 * Holds a data-gathering prompt decoded from JSON: a title, a button label and form group ids.
 */
package com.valviren.mpp.data.dtos.lorbenor.leads

import com.valviren.mpp.domain.lorbenor.models.DataGathering
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The form_id_list array keeps its order and duplicates.
 */
@Serializable
data class DataGatheringDto(
    @SerialName("title")
    override val title: String,
    @SerialName("button")
    override val buttonCTA: String,
    @SerialName("form_id_list")
    override val associatedFormGroupIds: List<String>
) : DataGathering

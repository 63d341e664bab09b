package com.valviren.kmp.connectcode.data.dtos

import app.content.ProfilingForm
import com.valviren.kmp.core.domain.models.userdetails.ProfilingField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kept as the connect info's ProfilingForm; the JSON key for the form id is
 * "profiling_form_id".
 */
@Serializable
internal data class ProfilingFormDTO(
    val fields: List<ProfilingField>,
    @SerialName("profiling_form_id")
    val profilingFormId: String?,
    val version: String?
) : ProfilingForm {
    /**
     * An empty field list returns true, because all() holds when there is nothing to check.
     */
    override fun allFieldsValid(): Boolean {
        return fields.all {
            it.isRequired()
        }
    }
}

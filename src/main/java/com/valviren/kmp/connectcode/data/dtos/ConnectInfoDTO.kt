/*
 * Holds the serializable connect details for a code and exposes them through the ConnectInfo
 * interface.
 */
package com.valviren.kmp.connectcode.data.dtos

import app.activation3.ActivationStatus
import app.activation3.ConnectInfo
import app.content.ProfilingForm
import kotlinx.serialization.Serializable

/**
 * The last three properties may hold null; the others must have values.
 */
@Serializable
data class ConnectInfoDTO(
    val code: String,
    val organizationName: String,
    val status: ActivationStatus,
    val testTakerReferencePrompt: String?,
    val profilingForm: ProfilingForm?,
    val ixsafenConfigInfo: IxsafenConfigInfoDTO?,
) : ConnectInfo

/*
 * Serializable carrier of a connect code and company name for the ConnectCodeWrapper interface.
 * Either key may be absent and then decodes as null.
 */
package com.valviren.kmp.core.data.dtos

import app.connect.ConnectCodeWrapper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectCodeWrapperDTO(
    @SerialName("connect_code")
    override val connectCode: String? = null,
    @SerialName("company_name")
    override val companyName: String? = null,
) : ConnectCodeWrapper

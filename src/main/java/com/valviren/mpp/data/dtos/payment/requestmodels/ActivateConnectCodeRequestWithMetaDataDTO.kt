package com.valviren.mpp.data.dtos.payment.requestmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An activation with the form fields that go with the connect code. */
@Serializable
internal data class ActivateConnectCodeRequestWithMetaDataDTO(
    @SerialName("user_id") override val userId: String,
    @SerialName("sitting_id") override val sittingId: String,
    @SerialName("meta_data") val metaData: Map<String, String>,
    @SerialName("payment_details") override val paymentDetails: VoucherDetailsWrapperDTO,
) : ActivateConnectCodeRequest

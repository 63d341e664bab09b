/*
 * Decodes a product price option from JSON with snake_case keys and implements the domain
 * ProductPriceOption interface, so the decoded object can be used as the domain model directly.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.ProductPriceOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except optional_strikethrough must be present when decoding; that one may be absent
 * and becomes null. billingPrice and productNameAppendage are not overrides of the interface.
 */
@Serializable
data class ProductPriceOptionDto (
    @SerialName("id") override val id: String,
    @SerialName("country_codes") override val countryCodes: List<String>,
    @SerialName("billing_price") val billingPrice: String,
    @SerialName("billing_currency") val billingCurrency: String,
    @SerialName("allowed_payment_methods") override val supportedPaymentMethodIds: List<String>,
    @SerialName("display_value") override val displayValue: String,
    @SerialName("display_formatting_template") override val displayFormattingTemplate: String,
    @SerialName("currency_display_symbol") override val currencyDisplaySymbol: String,
    @SerialName("product_name_appendage") val productNameAppendage: String,
    @SerialName("is_default") override val isDefault: Boolean,
    @SerialName("optional_strikethrough") override val oldPriceData: OldPriceDTO? = null,
)  : ProductPriceOption {
    /**
     * Has no backing field, so it is not serialized; each read returns billingCurrency.
     */
    override val currencyISO: String
        get() = billingCurrency
}

/*
 * Describes the catalog JSON payload: its payment methods, product manifests decoded
 * polymorphically by their unique_type tag, and the lead manifest.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.data.dtos.lorbenor.leads.LeadsManifestDto
import com.valviren.mpp.domain.productcatalog.models.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProductCatalogDto(
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodDTO>,
    @SerialName("all_products")
    val productList: List<ProductManifestWrapperDto<Product>>,
    // Lead Generation
    @SerialName("all_leads")
    val allLeadsManifest: LeadsManifestDto
)

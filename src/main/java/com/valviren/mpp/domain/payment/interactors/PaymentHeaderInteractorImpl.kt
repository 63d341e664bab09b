/*
 * Turns the pending order into the payment screen header and forwards order creation. createOrder
 * passes its arguments straight to CreateOrderUseCase, with productId ahead of sittingId.
 * getHeaderDataFlow maps each order emitted by the pending-order flow through toPaymentHeaderData.
 * That mapping formats the prices and looks up an image type by product name.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.formatPrice
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCase
import com.valviren.mpp.domain.payment.usecases.GetOrderUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PaymentHeaderInteractorImpl(
    private val certificateImageTypeRetrievalUseCase: CertificateImageTypeRetrievalUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val getOrderUseCase: GetOrderUseCase,
) : PaymentHeaderInteractor {

    override suspend fun createOrder(
        sittingId: String,
        productId: String,
        priceId: String,
        isForceRefreshing: Boolean
    ): ResultWrapper<Order> = createOrderUseCase.createOrder(productId, sittingId, priceId, isForceRefreshing)

    /**
     * Each emission is mapped independently, so the header changes whenever the pending order
     * changes.
     */
    override suspend fun getHeaderDataFlow(): Flow<PaymentHeaderData> = getOrderUseCase
        .getPendingOrderFlow()
        .map {
            it.toPaymentHeaderData()
        }

    /**
     * The !! assertions require orderPriceDetails, originalPrice and currencyDisplaySymbol to be
     * present; a null throws NullPointerException inside map and ends the header flow with that
     * exception.
     */
    private fun Order.toPaymentHeaderData(): PaymentHeaderData {
        val orderPriceDetails = this.orderPriceDetails!!
        val formattedOriginalPrice = formatPrice(
            template = orderPriceDetails.displayFormattingTemplate,
            value = orderPriceDetails.originalPrice!!,
            currencySymbol = orderPriceDetails.currencyDisplaySymbol!!
        )
        // A zero discount means there is no separate price to pay
        val formattedPriceToPay = if (orderPriceDetails.discountValue?.toFloatOrNull() == 0.toFloat()) {
            null
        } else {
            // Also reached when discountValue is null or not numeric, e.g. "abc" gives null from
            // toFloatOrNull, which is not equal to 0f, so priceToPay is still formatted.
            formatPrice(
                template = orderPriceDetails.displayFormattingTemplate,
                value = orderPriceDetails.priceToPay,
                currencySymbol = orderPriceDetails.currencyDisplaySymbol!!
            )
        }
        // A failed lookup becomes a null imageType here rather than stopping the mapping.
        val image = certificateImageTypeRetrievalUseCase.getTypeByProductName(
            productName = this.productName
        ).getOrNull()
        // The header shows productTitle, while productName is used only for the image lookup.
        return PaymentHeaderData(
            originalPrice = formattedOriginalPrice,
            discountPrice = formattedPriceToPay,
            imageType = image,
            productName = this.productTitle
        )
    }
}

package com.valviren.features.payments

import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg

/**
 * A screen that pays for one product: the product's payment argument, read from its navigation
 * arguments when first needed.
 */
interface ProductPaymentArgProvider {
    val productArgLazy: ProductPaymentArg
}

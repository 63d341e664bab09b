package app.feature.list

/**
 * Locks the payment method for the current product and price using the chosen option's id.
 */
suspend fun PaymentProviderPickerViewModel.lockPaymentMethod(paymentRequest: PaymentOptionViewModel) {
    this.interactor.lockPaymentMethod(this.args.productId, this.args.priceId, paymentRequest.id)
}

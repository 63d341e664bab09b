package app.feature.list

/**
 * Locks the payment method for the current product and price using the selected country's code.
 */
private suspend fun PaymentProviderPickerViewModel.lockPaymentMethod(paymentRequest: CountrySelected) {
    this.interactor.lockPaymentMethod(this.args.productId, this.args.priceId, paymentRequest.code)
}

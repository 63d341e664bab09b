// Stand-in for Stripe Android's CardInputListener and CardValidCallback (the SDK is not served):
// what the card form tells its listener as its fields change.
package com.stripe.android.view

interface CardInputListener {
    enum class FocusField { CardNumber, ExpiryDate, Cvc }

    fun onFocusChange(focusField: FocusField)
    fun onCardComplete()
    fun onExpirationComplete()
    fun onCvcComplete()
    fun onPostalCodeComplete()
}

interface CardValidCallback {
    enum class Fields { Number, Expiry, Cvc }

    fun onInputChanged(isValid: Boolean, invalidFields: Set<Fields>)
}

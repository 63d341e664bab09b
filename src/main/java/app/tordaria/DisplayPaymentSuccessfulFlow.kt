package app.tordaria

data class DisplayPaymentSuccessfulFlow(
        val productId: String,
        val sittingId: String
)

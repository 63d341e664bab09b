/*
 * Holds a total price text and an optional discounted price text.
 */
package app.pricing

data class DiscountablePriceViewModel(
    val totalPrice: String,
    val discountedPrice: String?,
)

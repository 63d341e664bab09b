/*
 * Creates the order via the view model's interactor, passing its ids and the retry flag.
 */
package payment

class CreateOrderCoroutine(
    private val model: OrderViewModel,
    private val retry: Boolean
) {

    suspend fun run() = model.interactor.createOrder(
        model.sittingId,
        model.productId,
        model.priceId,
        retry
    )
}

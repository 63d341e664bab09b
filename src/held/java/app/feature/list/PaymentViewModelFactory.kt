/*
 * Builds view models that need a SavedStateHandle and takes their other dependencies from Koin
 * through get(). Which constructor was used decides what create returns. With a ProductPaymentArg
 * it builds one of three payment view models, chosen by the requested class. With only an item id
 * it returns an AudioPlayerViewModel whatever class was asked for.
 */
package app.feature.list

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.listening.AudioPlayerViewModel
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import payment.OrderViewModel
import payment.voucher.SharedPaymentViewModel

class PaymentViewModelFactory : AbstractSavedStateViewModelFactory, KoinComponent {
    /**
     * Leaves paymentArgs null, so create always takes the audio player branch.
     */
    constructor(owner: SavedStateRegistryOwner, itemId: String) : super(owner, null) {
        this.itemId = itemId
    }
    /**
     * Leaves itemId null, so create takes the payment branch.
     */
    constructor(registryOwner: SavedStateRegistryOwner, productPaymentArg: ProductPaymentArg) : super(registryOwner, null) {
        paymentArgs = productPaymentArg
    }

    private var itemId: String? = null
    private var paymentArgs: ProductPaymentArg? = null

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // With payment args, a class that is not listed throws NotImplementedError. Without them,
        // itemId must have been set, or the !! throws.
        val model = paymentArgs?.let {
            when (modelClass) {
                PaymentProviderPickerViewModel::class.java -> {
                    PaymentProviderPickerViewModel(
                        handle,
                        it,
                        get()
                    )
                }
                SharedPaymentViewModel::class.java -> {
                    SharedPaymentViewModel(handle, get())
                }
                OrderViewModel::class.java -> {
                    with(it) {
                        OrderViewModel(
                            sittingId,
                            priceId,
                            productId,
                            productName,
                            priceValue,
                            get()
                        )
                    }
                }
                else ->
                    throw NotImplementedError("No such ViewModel of name ${modelClass.canonicalName}")
            }
        } ?: AudioPlayerViewModel(
            get(),
            get(),
            get(),
            handle,
            itemId!!
        )
        // The cast to T is unchecked, so if a factory built with an item id is asked for another
        // class, the ClassCastException shows up where the caller uses the result.
        return model as T
    }
}

package app.feature.list

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The picker's view-model owner of [app.defaults.DispatchFunction0] (its cases 13 to 15), on its own
 * so that the built picker can use it: the fragment that [PaymentFragmentArgsProvider] hands out.
 */
class PaymentFragmentOwner(private val target: PaymentFragmentArgsProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = target.invoke() as ViewModelStoreOwner
}

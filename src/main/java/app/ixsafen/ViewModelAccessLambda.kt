/*
 * Answers lazy view-model lookups by selector: the listed numbers unwrap a Lazy owner and return
 * its creation extras, 10 runs a stored action, and any other number returns the owner's
 * ViewModelStore.
 */
package app.ixsafen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelAccessLambda(private val viewModel: Any, private val selector: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            // Creation extras of the owner, or empty ones when it has no default factory
            1, 3, 5, 7, 9, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> return ((viewModel) as Lazy<*>).value.let {
                val owner = it as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            // For this selector viewModel must be a Function0 rather than a Lazy; it is run only
            // for its effect, and Unit is returned.
            10 -> {
                val action = viewModel as Function0<*>
                action.invoke()
                return Unit
            }

            else -> {
                return (((viewModel) as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            }
        }
    }
}

/*
 * Function0 that reads a ViewModelStoreOwner from a Lazy and returns, by selector, either that
 * owner's viewModelStore or its creation extras, as the store and extras producers of
 * ViewModelLazy. Even selectors 0 through 28 give the store. Odd selectors 1 through 27, and every
 * other value such as 29 or a negative, give the extras. The Lazy is read only inside invoke, so
 * the owner is resolved when ViewModelLazy first asks for it.
 */
package app.feature.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The lazy must yield a ViewModelStoreOwner, or invoke throws ClassCastException.
 */
class ViewModelLazyFunction<T>(
    val lazy: Lazy<*>,
    val selector: Int
) : Function0<T> {

    /**
     * The cast to T is unchecked and erased, so a wrong T fails only where the caller uses the
     * value. For example, ViewModelLazyFunction<CreationExtras>(owner, 0) returns a
     * ViewModelStore.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        // Reading lazy.value runs the initializer on the first call, and later calls reuse the
        // same owner.
        0 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        1 -> (lazy.value as ViewModelStoreOwner).let {
            // Owners without a default factory get CreationExtras.Empty.
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        // Every later even and odd pair repeats cases 0 and 1 exactly, so only whether the
        // selector is odd or even within 0 to 28 changes the result.
        2 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        3 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        4 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        5 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        6 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        7 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        8 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        9 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        10 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        11 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        12 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        13 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        14 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        15 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        16 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        17 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        18 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        19 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        20 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        21 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        22 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        23 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        24 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        25 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        26 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        27 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        // This is the last store case, so the else branch below handles 29 and every value outside
        // 0 to 28 by returning extras.
        28 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        else -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    } as T

}

/*
 * Selects one of three behaviours from the mode fixed at construction, on each invoke. Modes 0–9
 * alternate between returning the view-model store of the owner held in a Lazy (even) and that
 * owner's default creation extras (odd). From 11 to 28 the parity flips, so odd modes give the
 * store and even modes give the extras. Mode 10, and every mode outside 0–28 including negatives,
 * instead treats the source as a one-argument callback and runs it with a fixed object. The source
 * is untyped, so its kind must match the mode or a cast fails when invoked.
 */
package micpermission

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras.Empty as CreationExtrasEmpty
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import payment.PaymentProviderAdapter
import sytarel.SytarelRuleSource

/**
 * Even modes (except 10) return the view-model store of the lazily produced owner,
 * odd modes return its default creation extras or the empty extras when it has none.
 * Mode 10 and the last mode pass a fixed object to the wrapped callback.
 */
class MicPermissionLazyProvider(
    private val source: Any,
    private val mode: Int,
) : Function0<Any?> {
    /**
     * Reading a Lazy's value runs its initializer on the first read only, so repeated invokes on
     * one provider see the same owner and hence the same store or extras.
     */
    override fun invoke(): Any? =
        when (mode) {
            // Mode 0 and the other store modes expect a non-null owner; a lazy that yields null
            // fails at the store access instead of falling back.
            0 -> {
                // The cast to Lazy is checked but its type argument is not, so a lazy holding
                // something other than a ViewModelStoreOwner fails only when its value is used as
                // one.
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            1 -> {
                // The nullable type and the safe cast below let a null owner, or one without a
                // default factory, yield CreationExtras.Empty rather than throwing; for example, a
                // plain ViewModelStoreOwner gives Empty.
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            2 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            3 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            4 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            5 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            6 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            7 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            8 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            9 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            10 -> {
                // Here the source must be a callback taking PaymentProviderAdapter; that object
                // itself is the argument, and invoke returns the callback's Unit.
                val observer = source as Function1<PaymentProviderAdapter, Unit>
                observer.invoke(PaymentProviderAdapter)
            }

            11 -> {
                // From here the mapping is offset by one: odd modes 11–27 return the store and
                // even modes 12–28 return the extras.
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            12 -> {
                // Same null-tolerant lookup as mode 1: a missing owner or factory falls back to
                // the empty extras.
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            13 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            14 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            15 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            16 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            17 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            18 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            19 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            20 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            21 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            22 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            23 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            24 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            25 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            26 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            27 -> {
                val owner = (source as Lazy<ViewModelStoreOwner>).value
                owner.viewModelStore
            }

            28 -> {
                val owner = (source as Lazy<ViewModelStoreOwner?>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtrasEmpty
            }

            else -> {
                // Any mode above 28 lands here, so an unknown mode means source must be a callback
                // taking SytarelRuleSource or the cast fails.
                val observer = source as Function1<SytarelRuleSource, Unit>
                // Example: mode 29 and mode -1 both reach this call, which passes
                // SytarelRuleSource to the callback and returns Unit.
                observer.invoke(SytarelRuleSource)
            }
        }
}

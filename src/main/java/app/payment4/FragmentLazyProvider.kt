/*
 * Zero-argument provider for lazy initialisation: type 0 resolves a SittingNavigator from Koin,
 * and every other type returns the fragment itself.
 */
package app.payment4

import com.valviren.features.payments.providers.stripe.StripeCardPaymentDialogFragment
import navigation.SittingNavigator
import org.koin.android.ext.android.get

internal class FragmentLazyProvider<T>(
    private val fragment: StripeCardPaymentDialogFragment,
    private val providerType: Int,
) : Function0<T> {

    override fun invoke(): T {
        return when (providerType) {
            // Casts to T are unchecked, so a mismatched T fails only where the result is used.
            0 -> fragment.get<SittingNavigator>() as T
            1 -> fragment as T
            else -> fragment as T
        }
    }
}

package app.payment5

import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import navigation.SittingNavigator
import org.koin.android.ext.android.get

/**
 * Value producers for [PaymentSuccessfulDialogFragment]: the injected navigator,
 * the navigation arguments and the fragment itself.
 */
class PaymentSuccessfulProvider(
    private val fragment: PaymentSuccessfulDialogFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Kind 0 yields the injected navigator, 1 the arguments bundle, and any other value the
     * fragment itself.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.get<SittingNavigator>()
        // A fragment shown without arguments fails here instead of passing null onward.
        1 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}

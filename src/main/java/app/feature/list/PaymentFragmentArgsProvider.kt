package app.feature.list

import navigation.SittingNavigator
import org.koin.android.ext.android.get

/**
 * Mode 0 looks up the sitting navigator, the other modes hand out the fragment itself.
 */
class PaymentFragmentArgsProvider(
    private val fragment: PaymentProviderPickerFragment,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any = when (mode) {
        // Looked up on every call, not cached.
        0 -> fragment.get<SittingNavigator>()
        1 -> fragment
        2 -> fragment
        else -> fragment
    }
}

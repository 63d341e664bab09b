/*
 * Supplies one of five values, chosen by selector, each time it is invoked: the hosting activity's
 * view model store, its default creation extras, its default factory, the fragment's arguments or
 * the fragment itself. Selectors 0 to 2 need the fragment to be attached to an activity.
 */
package app.drasaza

import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment

/**
 * Supplies the activity's view model store, creation extras or factory, the fragment's arguments or the fragment itself.
 */
internal class FragmentStoreSupplier(private val fragment: PhotoConfirmationFragment, private val selector: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (this.selector) {
            0 -> this.fragment.requireActivity().viewModelStore
            1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            2 -> {
                var vmfProducer = this.fragment.requireActivity().defaultViewModelProviderFactory
                vmfProducer
            }
            3 -> {
                val fragment = this.fragment
                // Missing arguments throw here instead of returning null.
                fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            }
            else -> this.fragment
        }
    }
}

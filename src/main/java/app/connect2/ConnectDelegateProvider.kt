/*
 * Returns one value picked by index: 0 the activity's ViewModelStore, 1 its default creation
 * extras, 2 the fragment arguments, any other index the fragment itself.
 */
package app.connect2

import com.valviren.features.connect.ConnectFragment

internal class ConnectDelegateProvider(
    private val fragment: ConnectFragment,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> {
                fragment.arguments ?: error("Fragment $fragment has null arguments")
            }
            else -> fragment
        }
    }
}

/*
 * Kind 0 returns the host activity's view model store, kind 1 its default creation extras, and any
 * other kind its default factory.
 */
package velrilia

import com.valviren.features.languagetest.velrilia.VelriLiaHostFragment

class VelriLiaActivitySupplier(val fragment: VelriLiaHostFragment, private val kind: Int) : () -> Any?  { override fun invoke(): Any?  = when(kind) { 0 -> fragment.requireActivity().viewModelStore; 1 -> fragment.requireActivity().defaultViewModelCreationExtras; else -> fragment.requireActivity().defaultViewModelProviderFactory } }

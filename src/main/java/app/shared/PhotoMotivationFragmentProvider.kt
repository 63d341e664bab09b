package app.shared

import com.valviren.features.sytarel.photomotivation.PhotoMotivationFragment
import kotlin.jvm.internal.Lambda

// Supplies, by kind, the activity's ViewModel store, creation extras or factory, the fragment's arguments, or the fragment itself.
class PhotoMotivationFragmentProvider(private val fragment: PhotoMotivationFragment, private val kind: Int) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
  override fun invoke(): Any? {
    return when(kind)
        {
        // Kinds 0 to 2 all go through requireActivity, so they throw if the fragment is not
        // attached to an activity.
        0 -> { val storeOwner = fragment.requireActivity(); storeOwner.viewModelStore }
        1 -> { val extrasOwner = fragment.requireActivity(); extrasOwner.defaultViewModelCreationExtras }
        2 -> { val factoryOwner = fragment.requireActivity(); factoryOwner.defaultViewModelProviderFactory }
        // Throws instead of returning null, so a caller reading arguments never gets a null
        // bundle.
        3 -> fragment.getArguments()?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        else -> fragment
    }
  }
}

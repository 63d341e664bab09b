package app.connect.success

import com.valviren.features.connect.success.ConnectSuccessFragment

/** Supplies, by [`$index`], the activity's view model store, its creation extras, or the fragment's arguments. */
class ConnectSuccessProvider2(val `$fragment`: ConnectSuccessFragment, val `$index`: Int) :
    Function0<Any> {
  /**
   * Any index other than 0 or 1 falls through to the arguments branch, so an out-of-range index
   * yields the arguments or throws.
   */
  override fun invoke(): Any = when (`$index`) {
    0 -> {
      `$fragment`.requireActivity().viewModelStore
    }
    1 -> {
      `$fragment`.requireActivity().defaultViewModelCreationExtras
    }
    else -> {
      // A fragment created without a bundle fails here, not later when the arguments are read.
      `$fragment`.arguments
          ?: throw IllegalStateException("Fragment " + `$fragment` + " has null arguments")
    }
  }
}

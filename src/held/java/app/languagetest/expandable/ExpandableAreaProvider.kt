package app.languagetest.expandable

import app.assessment.R
import com.valviren.features.languagetest.expandablearea.ExpandableAreaFragment

/** Supplies, by [`$index`], the parent fragment, a factory for it, the header height or the long animation time. */
class ExpandableAreaProvider(val `$fragment`: ExpandableAreaFragment, val `$index`: Int) :
    Function0<Any> {
  /**
   * Index 3 and any other index both return the long animation time as a Long.
   */
  override fun invoke(): Any = when (`$index`) {
    0 -> {
      `$fragment`.requireParentFragment()
    }
    1 -> {
      // Each call wraps the current parent, so a factory built earlier may point at an older
      // parent.
      ParentFragmentFactory(`$fragment`.requireParentFragment())
    }
    2 -> {
      // Pixel size rounded from the dimension, e.g. 56dp at density 2.0 gives 112.
      `$fragment`.resources.getDimensionPixelSize(R.dimen.header_height)
    }
    3 -> {
      `$fragment`.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }
    else -> {
      `$fragment`.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }
  }
}

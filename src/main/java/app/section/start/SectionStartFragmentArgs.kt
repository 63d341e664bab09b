/*
 * Navigation arguments for the section start screen, carrying one required, non-null section id.
 * fromBundle sets the class loader first, then throws IllegalArgumentException when the sectionId
 * key is absent or holds null.
 */
package app.section.start

import android.os.Bundle
import androidx.navigation.NavArgs

data class SectionStartFragmentArgs(
  val sectionId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SectionStartFragmentArgs {
      bundle.setClassLoader(SectionStartFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("sectionId")) {
        throw IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue")
      }
      val sectionId = bundle.getString("sectionId")
        ?: throw IllegalArgumentException("Argument \"sectionId\" is marked as non-null but was passed a null value.")
      return SectionStartFragmentArgs(sectionId)
    }
  }
}

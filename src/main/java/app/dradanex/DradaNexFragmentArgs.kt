/*
 * Reads the required integer themeId out of a navigation Bundle into a NavArgs value, throwing
 * IllegalArgumentException when the key is absent.
 */
package app.dradanex

import android.os.Bundle
import androidx.navigation.NavArgs

data class DradaNexFragmentArgs(
    val themeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DradaNexFragmentArgs {
            bundle.classLoader = DradaNexFragmentArgs::class.java.classLoader
            val themeId =
                if (bundle.containsKey("themeId")) {
                    bundle.getInt("themeId")
                } else {
                    throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
                }
            return DradaNexFragmentArgs(themeId)
        }
    }
}

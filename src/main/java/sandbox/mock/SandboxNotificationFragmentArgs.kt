/*
 * Holds the required integer navigation argument "type" and rebuilds it from a Bundle.
 */
package sandbox.mock

import android.os.Bundle
import androidx.navigation.NavArgs

data class SandboxNotificationFragmentArgs(
    val type: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SandboxNotificationFragmentArgs {
            bundle.classLoader = SandboxNotificationFragmentArgs::class.java.classLoader
            val __type : Int
            // getInt returns 0 for a missing key, so containsKey tells absence apart and throws
            // instead.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return SandboxNotificationFragmentArgs(__type)
        }
    }
}

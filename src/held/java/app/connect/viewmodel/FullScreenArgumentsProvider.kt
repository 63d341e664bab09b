/*
 * Supplies, through Function0, either a navigation arguments Bundle or a FullScreenFragmentHolder
 * around the fragment, chosen by the kind fixed at construction.
 */
package app.connect.viewmodel

import android.os.Bundle

import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.features.connect.fullscreen.ConnectFullScreenFragment
import com.valviren.features.connect.fullscreen.ConnectFullScreenFragmentArgs

import app.connect.fullscreen.FullScreenFragmentHolder

// Kind 0 merges the fragment's arguments over the default arguments; any other kind wraps the fragment
class FullScreenArgumentsProvider(
    private val fragment: ConnectFullScreenFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // The defaults come from ConnectFullScreenFragmentArgs with the PFC_FULL_SCREEN_START flow
        // type and every other field null, serialized by toBundle.
        0 -> Bundle().apply {
            putAll(
                ConnectFullScreenFragmentArgs(
                    connectFlowType = ConnectFlowType.PFC_FULL_SCREEN_START,
                    sittingId = null,
                    connectCode = null,
                    firstName = null,
                    lastName = null,
                    ttrid = null,
                    assessmentSkillType = null
                ).toBundle()
            )
            // This is added after the defaults, so any key the fragment already carries replaces
            // the default value for that key.
            putAll(fragment.arguments)
        }
        else -> FullScreenFragmentHolder(fragment)
    }

}

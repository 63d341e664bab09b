package micpermission

import com.valviren.features.talvenex.micpermission.MicPermissionFragment
import kotlin.jvm.functions.Function0

/**
 * Supplies the hosting activity's view-model store (mode 0), the activity's default
 * view-model creation extras (mode 1) or the fragment itself (any other mode).
 */
class MicPermissionStoreProvider(
    private val fragment: MicPermissionFragment,
    private val mode: Int,
) : Function0<Any?> {
    /**
     * Each call reads from the fragment again, so it must run only while the fragment is attached;
     * requireActivity throws otherwise.
     */
    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                val activity = fragment.requireActivity()
                activity.viewModelStore
            }

            1 -> {
                val activity = fragment.requireActivity()
                activity.defaultViewModelCreationExtras
            }

            else -> {
                fragment
            }
        }
}

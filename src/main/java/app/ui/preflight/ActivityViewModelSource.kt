/*
 * Lazily supplies the hosting activity's view-model store (case 0) or its default creation extras
 * (any other case) for the permission dialog fragment; requireActivity throws if the fragment is
 * not attached.
 */
package app.ui.preflight

import com.valviren.features.talvenex.dialogs.CalroLioPermissionRequiredDialogFragment
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelSource(
    val fragment: CalroLioPermissionRequiredDialogFragment,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}

/*
 * Supplies a value by type: 0 resolves an ExamNavigator from the fragment's Koin container, and
 * any other value returns the fragment itself.
 */
package app.ui.preflight

import navigation.ExamNavigator
import com.valviren.features.talvenex.dialogs.LeavePFCDialogFragment
import org.koin.android.ext.android.getKoin

class LeavePfcDialogLazy(
    private val fragment: LeavePFCDialogFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            fragment.getKoin().get<ExamNavigator>()
        }
        else -> {
            fragment
        }
    }
}

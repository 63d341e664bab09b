/*
 * Returns, by kind, either an ExamNavigator fetched from the fragment's Koin container (kind 0) or
 * the fragment itself (any other kind).
 */
package app.aldazo.ui

import com.valviren.features.talvenex.aldazo.SecurityModePickerFragment
import navigation.ExamNavigator
import org.koin.android.ext.android.getKoin

class ViewModelProvider(val kind: Int, val fragment: SecurityModePickerFragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.getKoin().get<ExamNavigator>(null, null)
        else -> fragment
    }
}

/*
 * Returns an object chosen by lookup when invoked: 0 gives the activity's ViewModelStore, 1 its
 * default creation extras, any other value the Koin-provided ExamNavigator.
 */
package app.preflight

import com.valviren.features.talvenex.roomscanstart.TellaNoStartFragment
import navigation.ExamNavigator
import org.koin.android.ext.android.get

class TellaNoOwnerLookup(
    private val fragment: TellaNoStartFragment,
    private val lookup: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (lookup) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.get<ExamNavigator>()
    }
}

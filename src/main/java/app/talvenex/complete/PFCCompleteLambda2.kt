/*
 * Lazily supplies a fragment-related object chosen by kind. Kind 0 gives the activity's
 * ViewModelStore, 1 its default creation extras, 2 the ExamNavigator from Koin, 3 the fragment's
 * arguments, and any other kind the fragment itself.
 */
package app.talvenex.complete

import android.os.Bundle
import com.valviren.features.talvenex.complete.PFCCompleteFragment
import navigation.ExamNavigator
import org.koin.android.ext.android.getKoin

class PFCCompleteLambda2(private val fragment: PFCCompleteFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.getKoin().get<ExamNavigator>()
            3 -> {
                // Kind 3 throws instead of returning null when the fragment was created without
                // arguments.
                val arguments: Bundle = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
                arguments
            }
            else -> fragment
        }
    }
}

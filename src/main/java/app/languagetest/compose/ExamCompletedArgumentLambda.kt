/*
 * Function object whose id picks what it supplies for the exam-completed fragment: 0 resolves
 * AssessmentNavigator from the fragment's Koin scope, 1 returns the fragment's arguments, and any
 * other id returns the fragment itself.
 */
package app.languagetest.compose

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import navigation.AssessmentNavigator
import com.valviren.features.languagetest.examcompleted.ExamCompletedFragment

internal class ExamCompletedArgumentLambda(val fragment: ExamCompletedFragment, val id: Int) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val i = this.id
        if (i == 0) {
            return this.fragment.getKoinScope().get<AssessmentNavigator>(AssessmentNavigator::class, null, null)
        }
        if (i != 1) {
            return this.fragment
        }
        val fragment: Fragment = this.fragment
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        // Id 1 requires arguments; without them the call fails here, naming the fragment.
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

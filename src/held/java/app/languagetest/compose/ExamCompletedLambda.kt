/*
 * Function object over the exam-completed fragment whose id chooses the work: id 0 builds a
 * ViewModelFactory from the fragment and a bundle carrying the assessment flow type under
 * FLOW_TYPE; any other id opens the dashboard deep link and returns Unit.
 */
package app.languagetest.compose

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.assessment.ViewModelFactory
import app.languagetest.examcompleted.ExamCompletedFragmentArgs
import navigation.AssessmentNavigator
import app.payment2.AnalyticsLogger
import com.valviren.features.languagetest.examcompleted.ExamCompletedFragment

class ExamCompletedLambda(val fragment: ExamCompletedFragment, val id: Int) : () -> Any {
    override fun invoke(): Any {
        val fragment = this.fragment
        when (id) {
            0 -> {
                val examCompletedFragmentArgs: ExamCompletedFragmentArgs = fragment.args.value
                val assessmentFlowType: String = examCompletedFragmentArgs.assessmentFlowType
                val bundle: Bundle = AnalyticsLogger.createBundle(Pair("FLOW_TYPE", assessmentFlowType))
                return ViewModelFactory(fragment, bundle, 0)
            }
            else -> {
                (fragment.navigator as Lazy<*>).value as AssessmentNavigator
                val navController = fragment.findNavController()
                // Pops back to the destination with this id, keeping that destination on the stack
                val navOptions = NavOptions.Builder().setPopUpTo(2131362392, false).build()
                // Navigating by URI relies on a deep link in the nav graph matching this address.
                val uri = Uri.parse("sampleapp://app.example/dashboard")
                navController.navigate(uri, navOptions)
                return Unit
            }
        }
    }
}

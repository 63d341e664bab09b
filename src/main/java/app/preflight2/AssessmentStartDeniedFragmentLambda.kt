/*
 * Supplies values on demand for the denied-start fragment, either the navigator from its Koin
 * scope or its argument Bundle, chosen by kind.
 */
package app.preflight2

import com.valviren.features.talvenex.testintro.AssessmentStartDeniedFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import navigation.ExamNavigator

// kind selects the value produced: 0 resolves the navigator, anything else returns the fragment's arguments
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class AssessmentStartDeniedFragmentLambda(public val fragment: AssessmentStartDeniedFragment, public val kind: Int) : Lambda<Any?>(0) , Function0<Any?> {
  public override operator fun invoke(): Any? {
    return  when(kind) {
              0 ->fragment.getKoinScope().get<ExamNavigator>(ExamNavigator::class, null, null)
              else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
  }
}

package app.preflight2

import android.support.v4.media.session.f_2
import com.valviren.features.talvenex.testintro.AssessmentStartDeniedFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import navigation.ExamNavigator

// kind selects the value produced: 0 resolves the navigator, anything else returns the fragment's arguments
public class AssessmentStartDeniedFragmentLambda(public val fragment: AssessmentStartDeniedFragment, public val kind: Int) : Lambda<Any?>(0) , Function0<Any?> {
  /**
   * Any kind other than 0 takes the arguments branch, so an unknown kind never fails here but
   * throws when the fragment has no arguments bundle.
   */
  public override operator fun invoke(): Any? {
    return  when(kind) {
              0 ->f_2.L(fragment).a(null, null,
                    ExamNavigator::class)
              else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
  }
}

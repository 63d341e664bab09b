package app.preflight2

import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import android.support.v4.media.session.f_2
import navigation.ExamNavigator

// kind selects the value produced: 0 resolves the navigator, 1 returns the fragment's arguments, anything else the fragment itself
public class TalveNexIntroFragmentLambda(public val fragment: TalveNexIntroFragment, public val kind: Int) : Lambda<Any?>(0) , Function0<Any?> {
  public override operator fun invoke(): Any? {
    return  when(kind) {
              // Kind 0 resolves the navigator, kind 1 yields the arguments and throws if they are
              // null, and every other kind returns the fragment itself.
              0 ->f_2.L(fragment).a(null, null,
                    ExamNavigator::class)
              1 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
              else -> fragment
            }
  }
}

package app.preflight2

import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import navigation.ExamNavigator

// kind selects the value produced: 0 resolves the navigator, 1 returns the fragment's arguments, anything else the fragment itself
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
public class TalveNexIntroFragmentLambda(public val fragment: TalveNexIntroFragment, public val kind: Int) : Lambda<Any?>(0) , Function0<Any?> {
  public override operator fun invoke(): Any? {
    return  when(kind) {
              // Kind 0 resolves the navigator, kind 1 yields the arguments and throws if they are
              // null, and every other kind returns the fragment itself.
              0 ->fragment.getKoinScope().get<ExamNavigator>(ExamNavigator::class, null, null)
              1 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
              else -> fragment
            }
  }
}

package app.core2

import android.os.Bundle
import android.support.v4.media.session.f_2
import com.valviren.features.languagetest.outofappwarningdialog.OutOfAppWarningDialogFragment
import kotlin.jvm.internal.Lambda
import navigation.AssessmentNavigator

class FragmentArgumentsLambda(
    @JvmField val fragment: OutOfAppWarningDialogFragment,
    @JvmField val index: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Indices 2 and above all return the fragment itself.
     */
    override fun invoke(): Any = when (index) {
        0 -> f_2.L(fragment).get(null, null, AssessmentNavigator::class)
        1 -> {
            val arguments: Bundle? = fragment.arguments
            // Fails fast with the fragment named in the message when no arguments were set.
            arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        2 -> fragment
        else -> fragment
    }
}

/*
 * Resolves values on demand for the out-of-app warning dialog fragment, picking the branch by
 * index. Index 0 gets the AssessmentNavigator from the fragment's Koin scope, and 1 returns the
 * fragment's arguments. Index 2 and every other value return the fragment itself.
 */
package app.core2

import android.os.Bundle
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.languagetest.outofappwarningdialog.OutOfAppWarningDialogFragment
import kotlin.jvm.internal.Lambda
import navigation.AssessmentNavigator

class FragmentArgumentsLambda(
    @JvmField val fragment: OutOfAppWarningDialogFragment,
    @JvmField val index: Int
) : Lambda<Any>(0), Function0<Any> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any = when (index) {
        0 -> fragment.getKoinScope().get<AssessmentNavigator>(AssessmentNavigator::class, null, null)
        1 -> {
            val arguments: Bundle? = fragment.arguments
            // Fails fast with IllegalStateException when the fragment has no arguments, rather
            // than returning null.
            arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        2 -> fragment
        else -> fragment
    }
}

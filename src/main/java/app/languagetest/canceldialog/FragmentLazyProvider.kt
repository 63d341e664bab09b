/*
 * Lazy supplier for the out-of-app cancel test dialog fragment, chosen by kind. Kind 0 resolves
 * AssessmentNavigator from the fragment's Koin scope, and kind 1 returns its arguments Bundle.
 */
package app.languagetest.canceldialog

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.languagetest.outofappcanceltestdialog.OutOfAppCancelTestDialogFragment
import navigation.AssessmentNavigator

// kind 0 resolves the navigator, kind 1 returns the fragment arguments, any other kind the fragment itself
class FragmentLazyProvider(
    private val fragment: OutOfAppCancelTestDialogFragment,
    private val kind: Int,
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.getKoinScope().get<AssessmentNavigator>(AssessmentNavigator::class, null, null)
            // A fragment with no arguments makes this throw IllegalStateException naming the
            // fragment, so callers never receive null.
            1 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}

package app.languagetest.canceldialog

import android.support.v4.media.session.f_2
import com.valviren.features.languagetest.outofappcanceltestdialog.OutOfAppCancelTestDialogFragment
import navigation.AssessmentNavigator

// kind 0 resolves the navigator, kind 1 returns the fragment arguments, any other kind the fragment itself
class FragmentLazyProvider(
    private val fragment: OutOfAppCancelTestDialogFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Resolves the navigator from the fragment's own scope rather than the root scope.
            0 -> f_2.L(fragment).get(null, null, AssessmentNavigator::class)
            // Throws instead of returning null, so argument parsing never receives a missing
            // bundle.
            1 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}

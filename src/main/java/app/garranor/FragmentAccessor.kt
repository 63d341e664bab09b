/*
 * Produces values for the warning dialog fragment on demand, looking each one up again on every
 * invoke call.
 */
package app.garranor

import com.valviren.features.languagetest.violationabusewarningdialog.ViolationAbuseWarningDialogFragment
import navigation.AssessmentNavigator
import org.koin.android.ext.android.get

// Case 0: navigator from Koin, case 1: the fragment's arguments, otherwise the fragment itself
internal class FragmentAccessor(
    val fragment: ViolationAbuseWarningDialogFragment,
    val selector: Int
) : () -> Any? {

    override fun invoke(): Any? = when (selector) {
        0 -> fragment.get<AssessmentNavigator>()

        // A fragment shown without an arguments Bundle fails here with IllegalStateException
        // instead of passing null onward.
        1 -> fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")

        2 -> fragment

        else -> fragment
    }
}

package app.ui.preflight

import android.support.v4.media.session.f_2
import com.valviren.features.talvenex.dialogs.ConnectPromptingDialogFragment
import kotlin.jvm.internal.Lambda
import navigation.ExamNavigator

/**
 * Case 0 resolves an ExamNavigator for the fragment with no qualifier or parameters; other indices
 * return the fragment itself.
 */
class ServiceResolver(
    val fragment: ConnectPromptingDialogFragment,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> f_2.L(fragment).a(null, null, ExamNavigator::class)
            else -> fragment
        }
}

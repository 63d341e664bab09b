/*
 * Resolves either the ExamNavigator from the fragment's Koin scope (case 0) or the fragment itself
 * (any other case). The Koin lookup runs again on each invoke, with no qualifier or parameters.
 */
package app.ui.preflight

import com.valviren.features.talvenex.dialogs.ConnectPromptingDialogFragment
import kotlin.jvm.internal.Lambda
import navigation.ExamNavigator
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ServiceResolver(
    val fragment: ConnectPromptingDialogFragment,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> fragment.getKoinScope().get<ExamNavigator>(ExamNavigator::class, null, null)
            else -> fragment
        }
}

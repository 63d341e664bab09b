/*
 * Supplies an object for the interstitial fragment by kind: kind 0 resolves the exam navigator
 * from the fragment's Koin scope, and any other kind returns the fragment itself.
 */
package app.preflight.interstitial

import com.valviren.features.talvenex.testpresentationinterstitial.TestPresentationInterstitialFragment
import navigation.ExamNavigator
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InterstitialServiceProvider(
    private val fragment: TestPresentationInterstitialFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.getKoinScope().get<ExamNavigator>(ExamNavigator::class, null, null)
        else -> fragment
    }
}

package app.preflight.interstitial

import android.support.v4.media.session.f_2
import com.valviren.features.talvenex.testpresentationinterstitial.TestPresentationInterstitialFragment
import navigation.ExamNavigator

class InterstitialServiceProvider(
    private val fragment: TestPresentationInterstitialFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Kind 0 resolves an ExamNavigator for the fragment; any other kind returns the fragment.
        0 -> f_2.L(fragment).a(null, null, ExamNavigator::class)
        else -> fragment
    }
}

package app.quaravo.listeners

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import navigation.DashboardCertificateCoordinator

/**
 * Lazy value provider for [ScoreDisplayFragment]. [mode] 0 resolves the [DashboardCertificateCoordinator]
 * from the fragment's scope, 1 returns the fragment's arguments and any other value the fragment itself.
 */
class ScoreDisplayLazyProvider(private val fragment: ScoreDisplayFragment, private val mode: Int) :
    () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any =
        when(mode){
            // Mode 0 resolves the coordinator with no qualifier and no parameters.
            0 ->  fragment.getKoinScope().get<DashboardCertificateCoordinator>(DashboardCertificateCoordinator::class, null, null)
            1 -> {
                // Mode 1 fails fast, rather than returning null, when the fragment was created
                // without arguments.
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                fragment
            }
        }
}

package app.ralletro

import app.core3.ProviderInstallListener
import com.valviren.EnglishScoreApplication

/**
 * The provider-install listener of [DependencyProvider] (its case 14), on its own so that the
 * application can build it while the merged class's other cases wait on held classes.
 */
class ProviderInstallListenerProvider : () -> Any? {
    override fun invoke(): Any? = EnglishScoreApplication.DEFAULT_FLAGS.let { ProviderInstallListener() }
}

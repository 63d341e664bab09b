/*
 * Lazily supplies dependencies for the email sign-in fragment: mode 0 looks up a
 * SessionInitializer in the fragment's Koin scope, and any other mode returns the fragment itself.
 */
package app.signin.email

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment
import app.session.SessionInitializer

class EmailSignInServiceProvider(
    private val primaryAction: EmailSignInFragment,
    private val delegateFactory: Int,
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return when (delegateFactory) {
            0 -> {
                // No qualifier and no parameters are passed, so the unqualified binding is
                // resolved.
                primaryAction.getKoinScope().get<SessionInitializer>(SessionInitializer::class, null, null)
            }
            else -> primaryAction
        }
    }
}

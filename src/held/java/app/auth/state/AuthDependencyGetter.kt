/*
 * Supplies a value chosen by variant each time it is invoked: 0 resolves CrashReportingProvider
 * from the fragment's Koin scope, 1 resolves SessionInitializer, and any other number returns the
 * fragment itself.
 */
package app.auth.state

import org.koin.android.ext.android.getKoinScope
import app.core.model.CrashReportingProvider
import app.session.SessionInitializer

class AuthDependencyGetter(private val fragment: SignInFragment2, private val variant: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (variant) {
            0 -> {
                fragment.getKoinScope().get<CrashReportingProvider>(CrashReportingProvider::class, null, null)
            }

            1 -> {
                fragment.getKoinScope().get<SessionInitializer>(SessionInitializer::class, null, null)
            }

            else -> {
                fragment
            }
        }
}

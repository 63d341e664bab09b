/*
 * Wraps one of two lookups in a Function0 so that the work is put off until the lambda runs. The
 * variant passed in at construction decides which lookup every call makes.
 */
package emailsignup

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import app.session.SessionInitializer

class DependencyLookup(
    private val fragment: EmailSignUpFragment,
    private val variant: Int
) : Function0<Any?> {

    // 0: resolves the dependency from the fragment's scope, otherwise the fragment itself
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return when (variant) {
            // The qualifier and the parameters are both null, so Koin resolves the
            // SessionInitializer definition from this scope by type alone.
            0 -> fragment.getKoinScope().get<SessionInitializer>(SessionInitializer::class, null, null)
            else -> fragment
        }
    }
}

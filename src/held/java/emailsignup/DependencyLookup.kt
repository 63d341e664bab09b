package emailsignup

import android.support.v4.media.session.f_2
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import session.SessionInitializer

/**
 * Shared lookup object for the fragment; variant 0 asks the fragment's scope for a
 * SessionInitializer.
 */
class DependencyLookup(
    private val fragment: EmailSignUpFragment,
    private val variant: Int
) : Function0<Any?> {

    // 0: resolves the dependency from the fragment's scope, otherwise the fragment itself
    override fun invoke(): Any? {
        return when (variant) {
            0 -> f_2.L(fragment).a(
                null, null, SessionInitializer::class
            )
            else -> fragment
        }
    }
}
